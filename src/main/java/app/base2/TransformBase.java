/*
 * Empty abstract subclass of BaseComponent that adds no members or behavior of its own.
 */
package app.base2;

import common.BaseComponent;

public abstract class TransformBase extends BaseComponent
{
}
