/*
 * Lists route strings for a subset of destinations, each equal to the matching NavScreen route;
 * the two sealed classes are separate types, so neither can stand in for the other.
 */
package com.elderix.app.navigation

sealed class Screen(val route: String) {
    object Home       : Screen("home")
    object Donate     : Screen("donate")
    object JoinUs     : Screen("join_us")
    object BloodReg   : Screen("blood_reg")
    object Events     : Screen("events")
    object Gallery    : Screen("gallery")
    object Offices    : Screen("offices")
    object Committee  : Screen("committee")
    object Contact    : Screen("contact")
    object About      : Screen("about")
    object FindMember : Screen("find_member")
    object More       : Screen("more")
}
