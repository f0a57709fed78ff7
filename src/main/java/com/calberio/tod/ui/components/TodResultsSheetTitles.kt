/*
 * Holds two composable lambdas that draw TodResultTitle with text from string resources. The
 * search results title has 24dp padding on the start, top and end and 16dp below. The quote list
 * title is a LazyItemScope extension, so it can only be called inside a lazy list item, and has
 * only 24dp horizontal padding.
 */
package com.calberio.tod.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.tod.R

/**
 * Both lambdas read their text through stringResource, so they must run inside a composition.
 */
object TodResultsSheetTitles {

    // Title shown above the search results
    internal val searchResultsTitle: @Composable () -> Unit = {
        TodResultTitle(
            stringResource(R.string.tod_quote_list_search_title),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
                bottom = 16.dp,
            ),
        )
    }

    // Title item of the quote list
    internal val quoteListTitle: @Composable LazyItemScope.() -> Unit = {
        TodResultTitle(
            stringResource(R.string.tod_quote_list_title),
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }
}
