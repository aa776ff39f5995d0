/*
 * Provides fixed Compose content lambdas for the donation screen: a back icon, text prefixes for a
 * mobile field and an amount field, a quote block, and the contents of three buttons. Each lambda
 * is held as a val in an object, so the same instance is reused wherever it is passed. Each one's
 * type names the receiver scope it needs: no receiver, ColumnScope or RowScope.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object DonateScreenParts {
  /**
   * With a null contentDescription, accessibility services skip this icon.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = null,
      tint = Color.White
    )
  }

  /**
   * Only draws the "+91" text, padded 12dp from the start edge; it does not change the value a
   * field holds.
   */
  internal val mobilePrefix: @Composable () -> Unit = {
    Text(
      text = "+91",
      color = Color(0xFF7B1FA2),
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold,
      modifier = Modifier.padding(start = 12.dp)
    )
  }

  /**
   * Uses the same purple as the mobile prefix, but larger and heavier (16sp ExtraBold against 13sp
   * Bold).
   */
  internal val rupeePrefix: @Composable () -> Unit = {
    Text(
      text = "₹",
      color = Color(0xFF7B1FA2),
      fontSize = 16.sp,
      fontWeight = FontWeight.ExtraBold,
      modifier = Modifier.padding(start = 12.dp)
    )
  }

  /**
   * trimIndent drops the blank first and last lines and the shared indentation, so the quote shows
   * as two centred lines without source spaces.
   */
  internal val trustQuote: @Composable ColumnScope.() -> Unit = {
    Text(
      text =
        """
          "दान देने वाले का धन कभी कम नहीं होता"
          — Example Community Trust 🌺
          """.trimIndent(),
      color = Color(0xFFFFD700),
      fontSize = 12.sp,
      fontWeight = FontWeight.Medium,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(14.dp)
    )
  }

  /**
   * The RowScope receiver places the emoji, an 8dp spacer and the label side by side.
   */
  internal val whatsAppReceiptLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = "📤",
      fontSize = 18.sp
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
      text = "WhatsApp पर रसीद भेजें",
      color = Color.White,
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * The icon has no description, so the text next to it carries the meaning for accessibility.
   */
  internal val viewReceiptLabel: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Filled.Download,
      contentDescription = null,
      tint = Color.White,
      modifier = Modifier.size(20.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
      text = "View / Download Receipt",
      color = Color.White,
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * No colour is set, so the text takes the content colour of whatever contains it.
   */
  internal val goHomeLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = "होम पर जाएं / Go Home",
      fontSize = 13.sp
    )
  }
}
