package compare;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders keys by a value selected from them. Kind 1: day keys written by the given DateFormat,
 * newest day first (as the MediaStore queries, "datetaken DESC"); a key that doesn't parse goes last.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final int kind;
    public final Object capture;

    public SelectorComparator(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public int compare(Object a, Object b) {
        Date first = parse(a);
        Date second = parse(b);
        if (first == null || second == null) {
            return first == second ? 0 : (first == null ? 1 : -1);
        }
        return second.compareTo(first);
    }

    private Date parse(Object key) {
        try {
            return ((DateFormat) capture).parse((String) key);
        } catch (ParseException e) {
            return null;
        }
    }
}
