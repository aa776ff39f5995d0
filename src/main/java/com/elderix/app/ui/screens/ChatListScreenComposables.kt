/*
 * Holds fixed composable lambdas for the chat list screen: white action icons, selection-mode
 * labels and the empty-list messages. Each one is a val in a singleton, so it is built once and
 * every caller passes the same instance, which Compose sees as an unchanged parameter between
 * recompositions. The receiver type decides where each lambda fits. RowScope lambdas go into
 * row-based slots such as button content, LazyItemScope lambdas go into lazy list items, and plain
 * lambdas fit anywhere.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ChatListScreenComposables {
  /**
   * Most icons here pass a null contentDescription, so accessibility services announce nothing for
   * them and any label must come from the surrounding control.
   */
  internal val addIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
  }

  internal val deselectAllText: @Composable () -> Unit = {
    Text("Deselect All", color = ChatListColors.TextBrightColor, fontWeight = FontWeight.SemiBold)
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
  }

  internal val deleteIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
  }

  /**
   * Because the receiver is LazyItemScope, this can only be placed inside a lazy list item.
   */
  internal val noConversationsText: @Composable LazyItemScope.() -> Unit = {
    Text("No conversations yet", color = ChatListColors.TextMediumColor, fontSize = 16.sp)
  }

  internal val startChattingHint: @Composable LazyItemScope.() -> Unit = {
    Text("Tap the pencil icon above to start chatting", color = ChatListColors.TextTertiaryColor,
        fontSize = 13.sp)
  }

  internal val viewText: @Composable RowScope.() -> Unit = {
    Text("View", color = ChatListColors.AccentBlue, fontWeight = FontWeight.Medium)
  }

  internal val editIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Edit, contentDescription = null, tint = Color.White)
  }

  /**
   * Differs from deleteIcon only in its tint, which uses the error color instead of white.
   */
  internal val redDeleteIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, contentDescription = null, tint = ChatListColors.DotErrorColor)
  }

  /**
   * Unlike the other icons here, this icon carries its own description as the positional second
   * argument. The spacer puts 6 dp between the 16 dp icon and the text.
   */
  internal val deleteSelectedContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Delete, "Delete Selected", Modifier.size(16.dp),
        tint = ChatListColors.DotErrorColor)
    Spacer(Modifier.size(6.dp))
    Text("", color = ChatListColors.DotErrorColor, fontWeight = FontWeight.SemiBold)
  }

  internal val selectionDeleteIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
  }

  internal val selectAllText: @Composable RowScope.() -> Unit = {
    Text("Select All", color = ChatListColors.AccentBlue, fontWeight = FontWeight.SemiBold)
  }
}
