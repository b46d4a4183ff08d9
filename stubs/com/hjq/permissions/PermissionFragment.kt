// Stand-in for the XXPermissions library's fragment: a plain android.app.Fragment.
package com.hjq.permissions

import android.app.Fragment

class PermissionFragment : Fragment()
