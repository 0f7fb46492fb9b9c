package vc;

/** The result type that app.metrics.SessionListener logs; its callers use it only as a type. */
public class z2_2 {
}
