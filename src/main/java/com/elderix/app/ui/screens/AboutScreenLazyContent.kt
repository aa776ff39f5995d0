package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Content of the About screen's lazy column: the two intro items, the white
 * About card, the "Our Work Areas" heading, one [ABWorkCard] per entry in
 * [aboutSections] (colours cycled from [abSectionColors]) and a closing item.
 */
internal class AboutScreenLazyContent(
    private val isHindi: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
  /**
   * Items are emitted in this fixed order, which is the on-screen order of the column.
   */
  public override fun invoke(scope: LazyListScope): Unit {
    scope.item(content = aboutScreenHeaderItem(isHindi))
    scope.item(content = aboutScreenRegistrationItem(isHindi))
    // Passes the state holder itself rather than its value, so the card reads it during its own
    // composition.
    scope.item {
      Card(
          Modifier.fillMaxWidth(),
          shape = RoundedCornerShape(20.dp),
          colors = CardDefaults.cardColors(containerColor = Color.White),
          elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
      ) { aboutCardContent(isHindi) }
    }
    scope.item {
      Spacer(modifier = Modifier.height(4.dp))
      CTSectionHeading(
          "📌",
          if (isHindi.value) "हमारे कार्य क्षेत्र" else "Our Work Areas",
          ABSaffronDark,
      )
    }
    // Colours cycle by index modulo the palette size, so with 3 colours item 4 reuses the first;
    // an empty palette would throw on division by zero.
    scope.items(count = aboutSections.size) { i ->
      ABWorkCard(aboutSections.get(i), abSectionColors.get(i % abSectionColors.size), isHindi.value)
    }
    scope.item(content = AboutScreenSingletons.bottomGap)
  }
}
