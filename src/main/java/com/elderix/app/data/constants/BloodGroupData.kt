package com.elderix.app.data.constants

import com.elderix.app.data.repository.AGRKRepository

/**
 * The blood groups offered by the pickers: the repository's list, in the form the server filters on.
 */
object BloodGroupData {
    val allBloodGroups: List<String> = AGRKRepository.bloodGroups
}
