/*
 * On disposal, clears the secure flag from the given window so screenshots are allowed again; a
 * null window makes disposal do nothing.
 */
package com.elderix.app.ui.screens

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class GalleryScreenWindowDisposable(
    private val window: Window?
) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
