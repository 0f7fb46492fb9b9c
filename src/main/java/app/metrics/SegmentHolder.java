/*
 * Walks a chain of ff.s_2 segments starting at current. It stops at the first segment whose O is
 * at least id and whose c() is false, and creates missing next links along the way. It returns
 * CLOSED if it meets that symbol in a link.
 */
package app.metrics;

public abstract class SegmentHolder {
    public static final t.a_2 CLOSED = new t.a_2("CLOSED", 3);

    public static final Object findSegment(ff.s_2 current, long id, se.p_2 createSegment) {
        while (current.O < id || current.c()) {
            Object obj = ff.c_2.x.get(current);
            t.a_2 symbol = CLOSED;
            if (obj == symbol) {
                return symbol;
            }
            ff.s_2 segment = (ff.s_2) ((ff.c_2) obj);
            if (segment == null) {
                segment = (ff.s_2) createSegment.invoke(current.O + 1, current);
                boolean linked = true;
                // This loop repeats only while the link is still null. If another thread set the
                // link first, the segment made here is dropped and the outer loop reads the other
                // thread's segment.
                while (!ff.c_2.x.compareAndSet(current, null, segment)) {
                    if (ff.c_2.x.get(current) != null) {
                        linked = false;
                        break;
                    }
                }
                // Another thread linked a segment first; read it again.
                if (!linked) {
                    continue;
                }
                if (current.c()) {
                    current.d();
                }
            }
            current = segment;
        }
        return current;
    }
}
