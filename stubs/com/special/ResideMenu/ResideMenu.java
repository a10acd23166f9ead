// Stand-in for the ResideMenu library's menu view, which is not served here: the about screens
// only declare fields of this type.
package com.special.ResideMenu;

/**
 * A plain Object with no members, unlike the library's ResideMenu, a FrameLayout.
 */
public class ResideMenu {
}
