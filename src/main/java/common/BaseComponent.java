package common;

/** The base of app.base2.DecoderBase, EncoderBase and TransformBase; they use it only as a parent type. */
public abstract class BaseComponent {
}
