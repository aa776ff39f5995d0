/*
 * Defines the animation for switching between login steps, where the new step slides in sideways
 * and fades in while the old one slides out and fades out, both at once.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/**
 * उद्देश्य:
 * Login steps के बीच slide + fade transition define करता है।
 */
object OfficerLoginTransition : (AnimatedContentTransitionScope<LoginStep>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<LoginStep>): ContentTransform {
        // Each offset function maps the content's full width in pixels to a horizontal offset: the
        // start position for the incoming step, the end position for the outgoing one.
        return (slideInHorizontally(initialOffsetX = OfficerLoginScreenIndexIdentity) + fadeIn()) togetherWith
            (slideOutHorizontally(targetOffsetX = OfficerLoginScreenIndexNegate) + fadeOut())
    }
}
