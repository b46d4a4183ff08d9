// Stand-in for Material's TextInputLayout: a plain LinearLayout; the members called on it are View's own.
package com.google.android.material.textfield

import android.content.Context
import android.widget.LinearLayout

class TextInputLayout(context: Context) : LinearLayout(context)
