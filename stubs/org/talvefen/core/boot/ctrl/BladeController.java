/* Stand-in for the talvefen framework's BladeController (not served): the base of the controllers. */
package org.talvefen.core.boot.ctrl;

public abstract class BladeController {
}
