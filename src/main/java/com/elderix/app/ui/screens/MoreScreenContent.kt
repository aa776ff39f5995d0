package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.elderix.app.data.model.SocialResponse

// Fills the More screen's list; while loading, a placeholder item replaces the link sections.
internal class MoreScreenContent(
    private val isHindiState: MutableState<Boolean>,
    private val isLoadingState: MutableState<Boolean>,
    private val links: SocialResponse,
    private val context: Context,
    private val privacyExpandedState: MutableState<Boolean>,
    private val termsExpandedState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    /**
     * Runs once per list build and reads isLoadingState at that moment, so a loading flag change
     * shows only after the list is built again.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // Both header items come first and are emitted whether or not links have loaded.
        LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(-1466226592, true, MoreItem1(isHindiState)))
        LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(857570647, true, MoreItem2(isHindiState)))
        // While loading, one placeholder item stands in for the six link items, so item count and
        // positions after this branch differ between states.
        if (isLoadingState.value) {
            LazyColumn.item(content = `ComposableSingletons$MoreScreenKt`.INSTANCE.`getLambda_1$app_release`())
        } else {
            LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(728147972, true, MoreItem3(isHindiState, links, context)));
            LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(-1772349957, true, MoreItem4(isHindiState, links, context)));
            LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(517126460, true, MoreItem5(isHindiState, links, context)));
            LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(-1488364419, true, MoreItem6(isHindiState, links, context)));
            LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(801111998, true, MoreItem7(isHindiState, links, context)));
            // This last link item takes context but not links, unlike the five before it.
            LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(-1204378881, true, MoreItem8(isHindiState, context)));
        }
        LazyColumn.item(content = `ComposableSingletons$MoreScreenKt`.INSTANCE.`getLambda_2$app_release`());
        LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(-927832615, true, MoreItem9(isHindiState)));
        // Each expandable section gets its own MutableState, so privacy and terms open and close
        // independently.
        LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(326949402, true, MoreItem10(isHindiState, privacyExpandedState)));
        LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(1581731419, true, MoreItem11(isHindiState, termsExpandedState)));
        LazyColumn.item(content = `ComposableSingletons$MoreScreenKt`.INSTANCE.`getLambda_3$app_release`());
        LazyColumn.item(content = ComposableLambdaKt.composableLambdaInstance(-203671843, true, MoreItem12(isHindiState)));
    }
}
