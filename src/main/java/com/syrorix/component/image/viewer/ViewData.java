package com.syrorix.component.image.viewer;

/**
 * The geometry of a page's thumbnail, for the viewer's enter and exit animations. Every caller
 * turns those animations off and passes empty ones.
 */
public class ViewData {
}
