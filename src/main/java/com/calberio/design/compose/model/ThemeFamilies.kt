package com.calberio.design.compose.model

/** The font family of a [Theme]; mapped to a Compose font family by `fontFamily`. */
enum class ThemeFontFamily { Default, SansSerif, Serif, Monospace, Cursive }

/** The corner style of a [Theme]'s shapes; mapped to a shape by `getShape`. */
enum class ThemeShapeCornerFamily { Rounded, Cut }
