/*
 * Shows the server's gallery photos in a grid whose column count can be switched, and opens a
 * tapped photo in a full-screen dialog viewer. GalleryScreen owns the screen state: the photo list
 * loaded once on entry, the loading flag, the column count, the language flag and the selection.
 * It hands these holders to the grid content and the top-bar lambdas that change them. The viewer
 * appears whenever selectedImage is non-null and starts at selectedIndex. It keeps its own page,
 * zoom, pan and caption state, and all of it is dropped when the viewer closes. The secure-window
 * flag is set when the screen enters composition, and GalleryScreenWindowDisposable builds the
 * effect's dispose step.
 */
package com.elderix.app.ui.screens

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.elderix.app.data.model.GalleryItem
import com.elderix.app.data.repository.AGRKRepository

/**
 * Lightest stop of the top bar's three-colour gradient, which runs from saffronDark through
 * saffronMid, both declared in HomeScreen.kt.
 */
internal val GLSaffronLight = Color(0xFFFF7043)

/**
 * The photo gallery: a 2- or 3-column grid of the server's photos, and a full-screen viewer for the
 * one tapped. Screenshots are blocked while it is open.
 */
@Composable
fun GalleryScreen(onBack: () -> Unit) {
    // Starts in English. The flag is remembered only in this composition, so leaving the screen
    // and coming back shows English again.
    val isHindi = remember { mutableStateOf(false) }
    val images = remember { mutableStateOf<List<GalleryItem>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val gridColumns = remember { mutableStateOf(2) }
    val selectedIndex = remember { mutableStateOf(0) }
    val selectedImage = remember { mutableStateOf<GalleryItem?>(null) }
    // as? yields null when the composition's context is not an Activity itself. Every window call
    // below then goes through ?. and is skipped, so no secure flag is set.
    val window = (LocalContext.current as? Activity)?.window

    // Keyed on Unit, so the load runs once each time the screen is entered. isLoading turns false
    // only after getGallery returns, and the when below shows the spinner until then.
    LaunchedEffect(Unit) {
        images.value = AGRKRepository.getGallery()
        isLoading.value = false
    }
    // DisposableEffect requires its block to end with a dispose result.
    // GalleryScreenWindowDisposable builds that result from the same window, which may be null.
    DisposableEffect(Unit) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        GalleryScreenWindowDisposable(window)
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(saffronDark, saffronMid, GLSaffronLight)))
                    .statusBarsPadding()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.ArrowBack, null, tint = Color.White)
                }
                Text(
                    if (isHindi.value) "🖼️ गैलरी" else "🖼️ Gallery",
                    color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier.weight(1f)
                )
                // The chip shows the language it switches to.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.White.copy(alpha = 0.22f))
                        .clickable(onClick = GalleryScreenHindiToggleLambda(isHindi))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Text(if (isHindi.value) "EN" else "HI", color = Color.White, fontWeight = FontWeight.ExtraBold, fontSize = 12.sp)
                }
                IconButton(
                    onClick = GalleryScreenGridToggleLambda(gridColumns),
                    modifier = Modifier.semantics { contentDescription = if (isHindi.value) "कॉलम" else "Columns" }
                ) { GalleryScreenGridIcon(gridColumns)() }
            }
        },
        containerColor = Color(0xFFFFF8F0)
    ) { pad ->
        Box(modifier = Modifier.fillMaxSize().padding(pad), contentAlignment = Alignment.Center) {
            // Branch order matters: the spinner wins while loading, so the no-photos text appears
            // only once the load has finished with an empty list. A change to gridColumns
            // recomposes the grid with the new fixed column count.
            when {
                isLoading.value -> CircularProgressIndicator(color = saffronMid)
                images.value.isEmpty() -> Text(
                    if (isHindi.value) "अभी कोई फ़ोटो नहीं" else "No photos yet",
                    color = Color(0xFF666666), fontSize = 14.sp
                )
                else -> LazyVerticalGrid(
                    columns = GridCells.Fixed(gridColumns.value),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    content = GalleryGridContent(images, selectedIndex, selectedImage, gridColumns)
                )
            }
        }
    }

    // selectedImage only decides whether the viewer shows; the starting page comes from
    // selectedIndex, and the grid content sets both. Because the viewer leaves composition on
    // dismiss, the next tap remembers a fresh currentIndex from the new selectedIndex.
    if (selectedImage.value != null) {
        GLFullScreenViewer(images.value, selectedIndex.value, isHindi.value, onDismiss = { selectedImage.value = null })
    }
}

/** One grid cell: the photo's thumbnail (its full image when it has none), square-cropped. */
@Composable
internal fun GLGalleryCard(item: GalleryItem, index: Int, onClick: () -> Unit) {
    // Uses the full url when thumb is empty, and names an uncaptioned photo by its one-based
    // position, so index 0 reads Photo 1. Clip comes before background, so the placeholder colour
    // behind a loading image takes the rounded shape too.
    AsyncImage(
        model = item.thumb.ifEmpty { item.url },
        contentDescription = item.caption.ifEmpty { "Photo ${index + 1}" },
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFFFE0B2))
            .clickable(onClick = onClick)
    )
}

/**
 * One photo at a time on black: pinch to zoom and pan, swipe or the arrows to move within the list,
 * a tap shows or hides the caption, a double tap resets the zoom.
 */
@Composable
internal fun GLFullScreenViewer(images: List<GalleryItem>, initialIndex: Int, isHindi: Boolean, onDismiss: () -> Unit) {
    // initialIndex is read only on first composition. Later changes to it while the viewer stays
    // open do not move the page.
    val currentIndex = remember { mutableStateOf(initialIndex) }
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val showCaption = remember { mutableStateOf(true) }
    // However the page changes, the new photo opens unzoomed and centred.
    LaunchedEffect(currentIndex.value) {
        scale.value = 1f
        offset.value = Offset.Zero
    }

    // usePlatformDefaultWidth = false lets the black box span the full screen width instead of the
    // platform's dialog width. The dismiss request and the close button both go through the same
    // wrapper around onDismiss.
    Dialog(
        onDismissRequest = GLFullScreenViewerDismissLambda(onDismiss),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Indexes the list directly, so currentIndex must stay from 0 to images.size - 1. The
            // arrow buttons below only appear where a step stays inside that range.
            val item = images[currentIndex.value]
            // The swipe and pinch handler is keyed on images, so it restarts when the list
            // changes. The tap detector is keyed on Unit and never restarts. Both come before
            // graphicsLayer in the chain, so they receive touches in the untransformed full-size
            // box, while the layer scales and shifts only the drawn image.
            AsyncImage(
                model = item.url,
                contentDescription = item.caption.ifEmpty { "Photo ${currentIndex.value + 1}" },
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(images, FullScreenGestureHandler(images, scale, offset, currentIndex))
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onDoubleTap = { scale.value = 1f; offset.value = Offset.Zero },
                            onTap = { GLFullScreenViewerCaptionToggleLambda(showCaption)() }
                        )
                    }
                    .graphicsLayer(GLFullScreenViewerGraphicsLambda(scale, offset))
            )
            IconButton(
                onClick = GLFullScreenViewerDismissLambda(onDismiss),
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp)
            ) { Icon(Icons.Filled.Close, if (isHindi) "बंद करें" else "Close", tint = Color.White) }
            // The step lambdas have no bounds, so each arrow shows only where it has a photo to go to.
            if (currentIndex.value > 0) {
                IconButton(
                    onClick = GLFullScreenViewerPreviousLambda(currentIndex),
                    modifier = Modifier.align(Alignment.CenterStart)
                ) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, if (isHindi) "पिछला" else "Previous", tint = Color.White) }
            }
            // With one photo, index 0 is both first and last, so neither arrow shows. With five
            // photos, Next hides at index 4 and Previous at index 0.
            if (currentIndex.value < images.size - 1) {
                IconButton(
                    onClick = GLFullScreenViewerNextLambda(currentIndex),
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, if (isHindi) "अगला" else "Next", tint = Color.White) }
            }
            // The two offset objects return the full height they are given, so the caption slides
            // in from, and out to, one caption height below its place. A 120-pixel caption starts
            // 120 pixels down.
            AnimatedVisibility(
                visible = showCaption.value,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(initialOffsetY = GLFullScreenViewerCaptionSlideInOffset),
                exit = slideOutVertically(targetOffsetY = GLFullScreenViewerCaptionSlideOutOffset)
            ) { FullScreenOverlay(images, isHindi, currentIndex, scale) }
        }
    }
}
