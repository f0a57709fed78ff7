/*
 * Hosts Compose content inside a navigation fragment, theming it from an activity-scoped view
 * model. onCreateView builds a ComposeView, wires onThemeChange to save themes, and wraps the
 * subclass's SetContent in InstantThemed and a background surface. When both visibility
 * transitions are set, the visibility state starts false and a SideEffect sets it true after
 * composition, so AnimatedVisibility plays the enter transition. onDestroyView resets that state
 * so a recreated view animates in again.
 */
package com.calberio.design.compose.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calberio.design.compose.model.Theme
import com.calberio.sdk.tools.fragment.AutoClearedValue
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.getKoin

abstract class ComposeFragment(
    isChild: Boolean = false,
    private val titleRes: Int? = null,
    private val title: String? = null,
) : NavigationFragment(isChild.not()) {

    /**
     * A non-null title wins over titleRes; getString needs the fragment attached to a context.
     */
    override fun hasToolbar(): ToolbarOptions = when {
        title != null -> ToolbarOptions(title = title)
        titleRes != null -> ToolbarOptions(title = getString(titleRes))
        else -> super.hasToolbar()
    }

    /**
     * Animation runs only when this and exitVisibilityTransition are both non-null; otherwise
     * content shows at once.
     */
    open var enterVisibilityTransition: EnterTransition? = null

    open var exitVisibilityTransition: ExitTransition? = null

    var composeView by AutoClearedValue<ComposeView>()

    /**
     * Shared by the composition and onDestroyView; stays false until the animated branch has
     * composed.
     */
    internal val viewVisibility = mutableStateOf(false)

    private val fontDelegate: IFontDelegate? by getKoin().injectOrNull()

    /**
     * Activity-scoped, so fragments of this class in one activity share the same view model and
     * theme.
     */
    private val viewModel: ComposeViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DefaultComposeViewModelFactory(requireContext()).create(modelClass)
            }
        }
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onThemeChange: (Theme) -> Unit

    /**
     * Built once on first access and kept across view recreations.
     */
    val theme by lazy { viewModel.getThemeFlow(requireContext()) }

    @Composable
    abstract fun SetContent()

    @Composable
    internal open fun BaseBackgroundSurface(
        content: @Composable () -> Unit,
    ) {
        BackgroundSurface {
            content()
        }
    }

    @Composable
    fun InstantThemed(
        content: @Composable () -> Unit,
    ) {
        // The stored theme is the initial value, so the first frame is themed before the flow
        // emits.
        InstantTheme(
            theme = theme.collectAsState(viewModel.getTheme(requireContext())).value,
            fontFamily = fontDelegate?.fontFamily,
        ) {
            content()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).also { composeView ->
            this.composeView = composeView
            // Ties disposal of the composition to the fragment's view lifecycle rather than window
            // detachment.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            onThemeChange = { theme: Theme -> viewModel.saveTheme(theme) }
            composeView.setContent {
                val state = remember { viewVisibility }
                InstantThemed {
                    enterVisibilityTransition?.let { enterTransition ->
                        exitVisibilityTransition?.let { exitTransition ->
                            AnimatedVisibility(
                                visible = state.value,
                                enter = enterTransition,
                                exit = exitTransition,
                            ) {
                                BaseBackgroundSurface {
                                    SetContent()
                                }
                            }
                            // Makes the content visible after composition so the enter transition runs
                            SideEffect {
                                viewVisibility.value = true
                            }
                        }
                    } ?: BaseBackgroundSurface {
                        SetContent()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Reset before super so the next view starts hidden.
        viewVisibility.value = false
        super.onDestroyView()
    }
}
