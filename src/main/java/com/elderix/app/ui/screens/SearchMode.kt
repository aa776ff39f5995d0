/*
 * Two search modes: by name or mobile, or by ID card.
 */
package com.elderix.app.ui.screens

enum class SearchMode { NAME_MOBILE, ID_CARD }
