// Stand-in for the ResideMenu library's menu entry, which is not served here: the about screens
// only declare fields of this type.
package com.special.ResideMenu;

/**
 * A plain Object with no members, unlike the library's ResideMenuItem, a LinearLayout.
 */
public class ResideMenuItem {
}
