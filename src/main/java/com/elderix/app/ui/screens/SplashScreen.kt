/*
 * Shows a timed splash screen: animated falling stars over a dark gradient, with a pulsing logo
 * and fading text, then it moves to the home route. One infinite transition drives four values:
 * fall progress, rotation, logo scale and text alpha. On every frame the Canvas reads the fall
 * progress and rotation to place and spin each entry of STARS through drawStar, while the content
 * column reads the scale and alpha. A LaunchedEffect runs alongside the animations and ends the
 * screen after five seconds by navigating away and removing the splash destination from the back
 * stack.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elderix.app.R
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin

/**
 * Palette looked up by each star's colorIndex. It has seven entries, so any colorIndex outside
 * 0..6 would throw an IndexOutOfBoundsException when the Canvas draws that star.
 */
private val starColors = listOf(
    Color(0xFFFF4444),   // red
    Color(0xFFFF9800),   // orange
    Color(0xFFFFFF00),   // yellow
    Color(0xFF44FF88),   // green
    Color(0xFF44CCFF),   // sky blue
    Color(0xFFAA44FF),   // purple
    Color(0xFFFF88CC),   // pink
)

/**
 * Fixed list of 35 stars. Their fraction fields are multiplied by the canvas width and height, so
 * the pattern stretches to any screen size instead of using fixed pixels.
 */
private val STARS = listOf(
    FallingStar(0.03f, 0.00f, 20f, 0, 0.28f, 0f),
    FallingStar(0.10f, 0.15f, 24f, 1, 0.22f, 20f),
    FallingStar(0.18f, 0.40f, 18f, 2, 0.30f, 40f),
    FallingStar(0.25f, 0.70f, 26f, 3, 0.25f, 60f),
    FallingStar(0.33f, 0.05f, 22f, 4, 0.27f, 80f),
    FallingStar(0.40f, 0.55f, 20f, 5, 0.32f, 10f),
    FallingStar(0.47f, 0.30f, 28f, 6, 0.20f, 30f),
    FallingStar(0.54f, 0.80f, 16f, 0, 0.35f, 50f),
    FallingStar(0.61f, 0.10f, 24f, 1, 0.24f, 70f),
    FallingStar(0.68f, 0.60f, 22f, 2, 0.29f, 90f),
    FallingStar(0.75f, 0.25f, 19f, 3, 0.26f, 15f),
    FallingStar(0.82f, 0.45f, 25f, 4, 0.31f, 35f),
    FallingStar(0.89f, 0.90f, 21f, 5, 0.23f, 55f),
    FallingStar(0.95f, 0.20f, 27f, 6, 0.28f, 75f),
    FallingStar(0.07f, 0.75f, 17f, 2, 0.33f, 5f),
    FallingStar(0.14f, 0.50f, 23f, 3, 0.21f, 25f),
    FallingStar(0.21f, 0.85f, 20f, 4, 0.27f, 45f),
    FallingStar(0.28f, 0.35f, 26f, 5, 0.30f, 65f),
    FallingStar(0.35f, 0.65f, 18f, 6, 0.25f, 85f),
    FallingStar(0.43f, 0.20f, 24f, 0, 0.22f, 12f),
    FallingStar(0.50f, 0.95f, 22f, 1, 0.34f, 32f),
    FallingStar(0.57f, 0.45f, 28f, 2, 0.20f, 52f),
    FallingStar(0.64f, 0.75f, 16f, 3, 0.29f, 72f),
    FallingStar(0.71f, 0.10f, 21f, 4, 0.26f, 92f),
    FallingStar(0.78f, 0.55f, 25f, 5, 0.31f, 18f),
    FallingStar(0.85f, 0.30f, 19f, 6, 0.23f, 38f),
    FallingStar(0.92f, 0.80f, 27f, 0, 0.28f, 58f),
    FallingStar(0.05f, 0.60f, 22f, 1, 0.32f, 78f),
    FallingStar(0.16f, 0.25f, 20f, 3, 0.24f, 8f),
    FallingStar(0.38f, 0.90f, 24f, 5, 0.27f, 28f),
    FallingStar(0.52f, 0.15f, 18f, 0, 0.30f, 48f),
    FallingStar(0.66f, 0.50f, 26f, 2, 0.22f, 68f),
    FallingStar(0.79f, 0.70f, 20f, 4, 0.35f, 88f),
    FallingStar(0.87f, 0.05f, 23f, 6, 0.25f, 22f),
    FallingStar(0.97f, 0.40f, 17f, 1, 0.29f, 42f),
)

/**
 * The navigate call needs "home" in the caller's navigation graph, and popUpTo needs "splash" on
 * the back stack.
 */
@Composable
fun SplashScreen(navController: NavController) {

    // Keyed on Unit, so the timer starts once when the screen enters composition and is not
    // restarted by the constant recompositions the animations cause. If the screen leaves
    // composition before the delay ends, the coroutine is cancelled and no navigation happens.
    LaunchedEffect(Unit) {
        delay(5000L)
        // inclusive = true also removes the splash entry itself, so pressing back on home does not
        // reopen this screen.
        navController.navigate("home") { popUpTo("splash") { inclusive = true } }
    }

    // All four animated values below share this one transition, so they start together when the
    // screen first appears.
    val infiniteTransition = rememberInfiniteTransition(label = "splash")

    // Stars falling loop — 12 second cycle
    val fallProgress by infiniteTransition.animateFloat(
        initialValue  = 0f,
        targetValue   = 1f,
        animationSpec = infiniteRepeatable(
            animation  = tween(durationMillis = 12000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "fall"
    )

    // Star rotation
    val rotation by infiniteTransition.animateFloat(
        initialValue  = 0f,
        targetValue   = 360f,
        animationSpec = infiniteRepeatable(
            animation  = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rot"
    )

    // Logo pulse
    val pulse by infiniteTransition.animateFloat(
        initialValue  = 0.96f,
        targetValue   = 1.04f,
        animationSpec = infiniteRepeatable(
            animation  = tween(1800, easing = EaseInOutSine),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // Text fade pulse
    val talpha by infiniteTransition.animateFloat(
        initialValue  = 0.75f,
        targetValue   = 1f,
        animationSpec = infiniteRepeatable(
            animation  = tween(2200, easing = EaseInOutSine),
            repeatMode = RepeatMode.Reverse
        ),
        label = "talpha"
    )

    // ── Root ──────────────────────────────────────────────────────────
    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        // ── Background gradient ───────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF08001A),
                            Color(0xFF120030),
                            Color(0xFF0D1B4B),
                            Color(0xFF001040)
                        )
                    )
                )
        )

        // ── Falling stars canvas ──────────────────────────────────────
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Every star is repositioned and redrawn on each frame because the lambda reads
            // fallProgress and rotation.
            STARS.forEach { star ->
                // Loopable Y — star falls from top to bottom then repeats
                val rawY  = star.startFrac + (fallProgress * star.speed)
                // The modulo wraps a star back to the top once it passes 1.15 of the height. For
                // example, startFrac 0.90 with speed 0.35 at fallProgress 1 gives rawY 1.25, and
                // 1.25 % 1.15 = 0.10.
                val loopY = rawY % 1.15f  // 1.15 so star fully exits before looping

                // Only the vertical position animates; the horizontal position stays fixed for
                // each star.
                val cx = star.xFrac * size.width
                val cy = loopY * size.height

                // Alpha — fade in near top, fade out near bottom
                val alpha = when {
                    loopY < 0f   -> 0f
                    // Linear fade-in over the top 8% of the height. For example, loopY 0.04 gives
                    // alpha 0.5.
                    loopY < 0.08f -> loopY / 0.08f
                    // Between 1.05 and 1.15 the star is fully transparent. It is already past the
                    // bottom edge, so the wrap to the top is not seen.
                    loopY > 1.05f -> 0f
                    // Linear fade-out from 0.92 to 1.05. For example, loopY 0.985 gives (1.05 −
                    // 0.985) / 0.13 = 0.5.
                    loopY > 0.92f -> (1.05f - loopY) / 0.13f
                    else          -> 0.90f
                }

                // Stars with zero alpha are skipped, which avoids building a path and a rotation
                // for them.
                if (alpha > 0f) {
                    // The shared rotation makes one full turn every 8 seconds. Adding rotOffset
                    // keeps the stars from pointing the same way, and pivoting on the star's own
                    // centre makes it spin in place rather than orbit the canvas origin.
                    rotate(
                        degrees = rotation + star.rotOffset,
                        pivot   = Offset(cx, cy)
                    ) {
                        // drawStar runs inside the rotate block, so the path it builds in
                        // unrotated coordinates is drawn turned about the star's centre.
                        drawStar(
                            center = Offset(cx, cy),
                            radius = star.size,
                            color  = starColors[star.colorIndex].copy(alpha = alpha)
                        )
                    }
                }
            }
        }

        // ── Content ───────────────────────────────────────────────────
        Column(
            modifier            = Modifier.fillMaxSize(),
            verticalArrangement   = Arrangement.Center,
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {

            // Logo
            Box(
                modifier         = Modifier
                    .size(160.dp)
                    .scale(pulse),
                contentAlignment = Alignment.Center
            ) {
                // Glow ring
                Box(
                    modifier = Modifier
                        .size(160.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.radialGradient(
                                listOf(
                                    Color(0xFFFFD700).copy(alpha = 0.35f),
                                    Color(0xFFFF9800).copy(alpha = 0.18f),
                                    Color.Transparent
                                )
                            )
                        )
                )
                // Logo white circle
                Box(
                    modifier         = Modifier
                        .size(130.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The 110dp image sits inside the 130dp translucent disc and the 160dp glow
                    // ring. The pulse scale is applied to the outer box, so all three grow and
                    // shrink together between 0.96 and 1.04.
                    Image(
                        painter            = painterResource(id = R.drawable.logo1),
                        contentDescription = "AGRK Logo",
                        modifier           = Modifier.size(110.dp).clip(CircleShape)
                    )
                }
            }

            Spacer(modifier = Modifier.height(30.dp))

            // The colour's alpha follows talpha, so this line fades between 0.75 and 1 and back
            // every 2.2 seconds.
            Text(
                text          = "Welcome",
                color         = Color(0xFFFFD700).copy(alpha = talpha),
                fontSize      = 44.sp,
                fontWeight    = FontWeight.ExtraBold,
                letterSpacing = 4.sp,
                textAlign     = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text       = "AGRK Welfare Association",
                color      = Color.White.copy(alpha = talpha),
                fontSize   = 18.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp,
                textAlign  = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Multiplying by 0.85 keeps this line dimmer than the others, ranging from about 0.64
            // to 0.85 alpha.
            Text(
                text       = "\u0906\u0913 \u0917\u094c\u0930\u0935 \u0930\u0915\u094d\u0937\u093e \u0915\u0930\u0947\u0902",
                color      = Color(0xFFFFD700).copy(alpha = talpha * 0.85f),
                fontSize   = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign  = TextAlign.Center
            )
        }
    }
}

// ── 5-point star shape ───────────────────────────────────────────────
fun DrawScope.drawStar(center: Offset, radius: Float, color: Color) {
    // Builds a closed ten-vertex outline of a five-pointed star around center and fills it with
    // color.
    val path    = Path()
    // Inner vertices sit at 42% of the tip radius. For radius 20 that is 8.4, which sets how deep
    // the notches between points are.
    val inner   = radius * 0.42f
    val points  = 5
    // Half of 72°, so outer and inner vertices alternate every 36° and ten of them cover the full
    // circle.
    val step    = Math.PI / points

    (0 until points * 2).forEach { i ->
        val r     = if (i % 2 == 0) radius else inner
        // Subtracting π/2 starts at −90°. Screen y grows downward, so vertex 0 lands directly
        // above the centre and the star points up.
        val angle = (i * step - Math.PI / 2).toFloat()
        // For radius 20, vertex 0 is at (center.x, center.y − 20), and vertex 1 is 8.4 away at
        // −54°.
        val x     = center.x + r * cos(angle)
        val y     = center.y + r * sin(angle)
        // The first vertex starts the subpath; every later one adds a straight edge.
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    // Closing joins the last inner vertex back to the top tip. drawPath then fills the outline by
    // default.
    path.close()
    drawPath(path, color)
}
