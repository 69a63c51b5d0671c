/*
 * Pixel width and height that a ContainerDisplay reports for its panel.
 */
package org.selmetor.quickglance.client.display

data class DisplayDimensions(val width: Int, val height: Int)
