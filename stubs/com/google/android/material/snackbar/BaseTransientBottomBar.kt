// Stand-in for Material's BaseTransientBottomBar: only its SnackbarBaseLayout, a plain FrameLayout.
package com.google.android.material.snackbar

import android.content.Context
import android.widget.FrameLayout

abstract class BaseTransientBottomBar {
    class SnackbarBaseLayout(context: Context) : FrameLayout(context)
}
