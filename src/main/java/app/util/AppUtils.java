package app.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;

import com.google.common.base.VerifyException;

import com.google.firebase.messaging.f_2;

import camera.ComplexColor;

import app.metrics.CommonUtils;
import app.metrics.Logger2;
import app.metrics.MessageFormat;

import datastore2.LambdaFactory;

import collections.ByteListUtils;

import lazy.ImageTools;

import matrix.BitMatrix;

import format.FormatUtil;

import functions.Function0;
import functions.Function1;

import app.metrics.CoroutineScope;

import context.Continuation;

import groups.WidgetGroup;

import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;
import widgets.HelperWidget;

import text.StringUtils;

import chars.CharUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public abstract class AppUtils {
    /**
     * @param factory optional callback converting value of complicated data types.
     */
    public static final void appendTo(StringBuilder StrinBuilder, Object obj, Function1 factory) throws  IOException {
        if (factory != null) {
            ((Appendable) StrinBuilder).append((CharSequence) factory.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            ((Appendable) StrinBuilder).append((CharSequence) obj);
        } else if (obj instanceof Character) {
            ((Appendable) StrinBuilder).append(((Character) obj).charValue());
        } else {
            ((Appendable) StrinBuilder).append((CharSequence) String.valueOf(obj));
        }
    }

    /**
     * Scores runs of five or more equal cells along each row, or along each column when
     * isHorizontal is false. A run never carries over from one line into the next.
     */
    public static int computeRunPenalty(BitMatrix bitMatrix, boolean isHorizontal) {
        int penalty = 0;

        // Horizontal and vertical scanning have the same logic, only rows and columns are swapped.
        int rows = isHorizontal ? bitMatrix.height : bitMatrix.width;
        int cols = isHorizontal ? bitMatrix.width : bitMatrix.height;
        byte[][] matrixBits = (byte[][]) bitMatrix.bytes;
        for (int row = 0; row < rows; row++) {
            // -1 marks that no run has started yet, so the first differing cell begins a run of
            // length 1.
            byte currentColor = -1;
            int runLength = 0;
            for (int col = 0; col < cols; col++) {
                // Get the bit at this location, in this rotational orientation.
                byte bit = isHorizontal ? matrixBits[row][col] : matrixBits[col][row];

                // If the run matches the current one:
                if (bit == currentColor) {
                    // Increment the run count and proceed to the next iteration.
                    runLength++;
                    continue;
                }

                // If the run stopped and was long enough to sufficiently affect the overall penalty:
                if (runLength >= 5) {
                    // Increase the penalty accordingly.
                    penalty = FormatUtil.addRunPenalty(runLength, -5, 3, penalty);
                }

                // Now that we've dealt with any stopped runs, update the current color and reset the run length to 1.
                currentColor = bit;
                runLength = 1;
            }

            // After scanning a line like this, there may still exist a run that was long enough to increase the penalty.
            // If so, increase it accordingly.
            if (runLength >= 5) {
                penalty = FormatUtil.addRunPenalty(runLength, -5, 3, penalty);
            }
        }

        return penalty;
    }

    /**
     * Puts the widget into a group for the given orientation and returns that group. If the
     * widget's id names another group in the list, the passed group's members are moved into it
     * and the passed group is dropped from the list.
     */
    public static WidgetGroup resolveGroup(ConstraintWidget widget, int orientation, ArrayList list, WidgetGroup group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroup;
        } else {
            groupId = widget.verticalGroup;
        }
        // See if the widget already has a group...
        if (groupId == -1
                || (group != null && groupId == group.id)) {
            if (groupId != -1) {
                // It already has the right group id, so no need to recompute it...
                return group;
            }
        } else {
            // Merge the current group into the one that already has this id...
            for (int sweepGroupsIndex = 0; sweepGroupsIndex < list.size(); sweepGroupsIndex++) {
                WidgetGroup sweepGroup = (WidgetGroup) list.get(sweepGroupsIndex);
                // If no group in the list has this id, the passed group is kept unchanged.
                if (sweepGroup.id == groupId) {
                    if (group != null) {
                        group.moveTo(orientation, sweepGroup);
                        list.remove(group);
                    }
                    group = sweepGroup;
                    break;
                }
            }
        }
        // Only a group found or created here is added to the list. A passed-in group is assumed to
        // be in it already.
        if (group == null) {
            // Reuse the group of the first child that already has one
            if (widget instanceof ConstraintWidgetContainer) {

                ConstraintWidgetContainer container = (ConstraintWidgetContainer) widget;
                int previousId = -1;
                // Takes the id of the first child that already has one in this orientation. Any
                // orientation other than 0 or 1 leaves it at -1.
                for (int i = 0; i < container.widgetsCount; i++) {
                    ConstraintWidget sweepWidget = container.widgets[i];
                    if (orientation == 0) {
                        previousId = sweepWidget.horizontalGroup;
                        if (previousId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        previousId = sweepWidget.verticalGroup;
                        if (previousId != -1) {
                            break;
                        }
                    }
                }
                if (previousId != -1) {
                    for (int sweepGroupsIndex = 0; sweepGroupsIndex < list.size(); sweepGroupsIndex++) {
                        WidgetGroup sweepGroup = (WidgetGroup) list.get(sweepGroupsIndex);
                        if (sweepGroup.id == previousId) {
                            group = sweepGroup;
                            break;
                        }
                    }
                }
            }


            // Reached when no child had a group id or no listed group matched it.
            if (group == null) {
                // OK, here we actually create the new group...
                group = new WidgetGroup(orientation);
            }
            list.add(group);
        }

        // The membership check stops a widget from being added or walked twice.
        if (!group.widgets.contains(widget)) {
            group.widgets.add(widget);
            if (widget instanceof HelperWidget) {
                HelperWidget helper = (HelperWidget) widget;
                HelperWidget helperWidget = helper;
                // A helper also pulls in dependents along the axis across its own orientation.
                helper.anchor.findDependents(helperWidget.orientation == 0 ? 1 : 0, group, list);
            }
            // The group id is stored on the widget before its anchors are walked. Horizontal walks
            // left and right, vertical also walks the baseline, and both walk the center.
            int groupId1 = group.id;
            if (orientation == 0) {
                widget.horizontalGroup = groupId1;
                widget.leftAnchor.findDependents(orientation, group, list);
                widget.rightAnchor.findDependents(orientation, group, list);
            } else {
                widget.verticalGroup = groupId1;
                widget.topAnchor.findDependents(orientation, group, list);
                widget.baselineAnchor.findDependents(orientation, group, list);
                widget.bottomAnchor.findDependents(orientation, group, list);
            }
            widget.centerAnchor.findDependents(orientation, group, list);
        }
        return group;
    }

    /**
     * Returns the index of the given column, also trying its quoted form.
     * Throws {@link IllegalArgumentException} listing the available columns when it is missing.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) return index; // exact match, return its index

        // Falls back to the name wrapped in backticks before giving up.
        index = cursor.getColumnIndex('`' + name + '`');
        if (index >= 0) return index; // match against quoted name, returns its index

        String availableColumns;
        // If the names cannot be collected, the error is still thrown, with an empty column list.
        try {
            availableColumns = Arrays.toString(cursor.getColumnNames());
        } catch (java.lang.Exception e) {
            Log.d("RoomCursorUtil",
                    "Cannot collect column names for debug purposes", e);
            availableColumns = "";
        }

        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + availableColumns);
    }

    // Reads a ComplexColor attribute, falling back to transparent.
    public static ComplexColor readComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        final boolean hasAttr = hasAttribute(parser, name);
        ComplexColor complexColor = null;
        if (hasAttr) {
            final TypedValue value = new TypedValue();
            array.getValue(index, value);
            // A literal color is used directly and needs no resource lookup.
            final boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
            if (isColorInt) { // If the color is a color value, ie, from 0xAARRGGBB..
                return new ComplexColor(null, null, value.data, 1);
            }

            final Resources resources = array.getResources();
            // Gives 0 when the attribute is not a resource reference. An inflate failure is only
            // logged, and the code below then falls back to transparent.
            final int resId = array.getResourceId(index, 0);
            try {
                complexColor = ComplexColor.inflate(resources, resId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
        }
        if (complexColor == null) {
            // Use transparent as a default color is there is no other color set
            return new ComplexColor(null, null, Color.TRANSPARENT, 1);
        }
        return complexColor;
    }

    // Like TypedArray#getFloat(), but only when the attribute is present.
    public static float readFloat(TypedArray array, XmlPullParser parser, String name, int index, float defaultValue) {
        // Presence is checked on the parser in the android namespace. When absent, the array is
        // not read.
        final boolean hasAttr = hasAttribute(parser, name);
        if (!hasAttr) {
            return defaultValue;
        }
        return array.getFloat(index, defaultValue);
    }

    /**
     * Like TypedArray#getInt(), but only when the attribute is present.
     */
    public static int readInt(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue) {
        final boolean hasAttr = hasAttribute(parser, name);
        if (!hasAttr) {
            return defaultValue;
        }
        return array.getInt(index, defaultValue);
    }

    /**
     * Combines two rotations in degrees. For example, with source 90 and dest 270, opposite facing
     * gives (90 - 270 + 360) % 360 = 180 and same facing gives (90 + 270) % 360 = 0. Adding 360
     * keeps the result non-negative only for inputs from 0 to 359.
     */
    public static int getRelativeImageRotation(
            int destRotationDegrees,
            int sourceRotationDegrees,
            boolean isOppositeFacing) {
        int result;
        if (isOppositeFacing) {
            result = (sourceRotationDegrees - destRotationDegrees + 360) % 360;
        } else {
            result = (sourceRotationDegrees + destRotationDegrees) % 360;
        }
        // The message is only formatted when the loggable check passes.
        if (Logger2.isLoggable(3, "CameraOrientationUtil")) {
            Logger2.log("CameraOrientationUtil", String.format(
                    "getRelativeImageRotation: destRotationDegrees=%s, "
                            + "sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s",
                    destRotationDegrees, sourceRotationDegrees, isOppositeFacing, result));
        }
        return result;
    }

    /**
     * Convenience method to check that an attribute of the android namespace is present.
     */
    public static boolean hasAttribute(XmlPullParser parser, String name) {
        // Attributes in any other namespace report false.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    public static final ImageTools createLazy(Function0 initializer) {
        f_2.k(initializer, "initializer");
        return new ImageTools(initializer);
    }

    // Load typed attributes from possibly using a theme.
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attributes) {
        // Without a theme, values come from resources alone, so theme attribute references are not
        // resolved.
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attributes);
        } else {
            return theme.obtainStyledAttributes(attributeSet, attributes, 0, 0);
        }
    }

    public static final void checkFrame(Continuation continuation) {
        f_2.k(continuation, "frame");
    }

    /**
     * Converts a Surface rotation to degrees.
     *
     * @param surfaceRotation Rotation defined in {@link Surface}.
     * @return an integer rotation in degrees.
     */
    public static int surfaceRotationToDegrees(int surfaceRotation) {
        switch (surfaceRotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Any value other than the four Surface constants throws.
            default:
                throw new IllegalArgumentException(
                        "Unsupported surface rotation: " + surfaceRotation);
        }
    }

    /**
     * Removes everything up to and including a leading "|" on each line, keeping lines without it.
     * Blank first and last lines are dropped. For example, "  |a" becomes "a".
     */
    public static String trimMargin(String str) {
        f_2.k(str, "<this>");
        String marginPrefix = "|";
        if (!(!StringUtils.isBlank(marginPrefix))) {
            throw new IllegalArgumentException(("marginPrefix must be non-blank string.").toString());
        }
        List lines = StringUtils.lines(str);
        // The multiplier is 0, so the capacity hint is just the input length.
        int reserve = str.length() + (0 * lines.size());
        // trimMargin's indent function is the identity on a line (kotlin getIndentFunction("")), LambdaFactory kind 4,
        // not the byte-array hex formatter (kind 3).
        Function1 indentAddFunction = LambdaFactory.LINE_IDENTITY;
        int lastIndex = CommonUtils.lastIndex(lines);
        Iterable iterable = (Iterable) lines;
        ArrayList destination = new ArrayList();
        int index = 0;
        for (Object item : iterable) {
            int nextIndex = index + 1;
            String result = null;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CommonUtils.throwIndexOverflow();
            }
            String line = (String) item;
            // The first and last lines are dropped when blank
            if ((index != 0 && index != lastIndex) || !StringUtils.isBlank(line)) {
                int firstNonWhitespace = -1;
                for (int i = 0; i < line.length(); i++) {
                    if (!CharUtils.isWhitespace(line.charAt(i))) {
                        firstNonWhitespace = i;
                        break;
                    }
                }
                if (firstNonWhitespace != -1 && StringUtils.startsWith(firstNonWhitespace, line, marginPrefix, false)) {
                    result = line.substring(marginPrefix.length() + firstNonWhitespace);
                    f_2.j(result, "substring(...)");
                }
                // If the mapping returns null, or no margin was found, the original line is kept
                // whole.
                if (result == null || (result = (String) indentAddFunction.invoke(result)) == null) {
                    result = line;
                }
            }
            if (result != null) {
                destination.add(result);
            }
            index = nextIndex;
        }
        StringBuilder stringBuilder = new StringBuilder(reserve);
        ByteListUtils.appendElement(destination, stringBuilder);
        String sb = stringBuilder.toString();
        f_2.j(sb, "toString(...)");
        return sb;
    }

    /**
     * Returns true if either dimension behaviour is 1 or 2, or is 4 while the matching
     * parent behaviour is not 2.
     */
    public static boolean isFlexibleConstraint(int percent, int dimension, int widgetDim, int widgetDims) {
        boolean isWrap = false;
        // percent qualifies widgetDim and dimension qualifies widgetDims. The value 4 only counts
        // when its paired argument is not 2.
        boolean isWrap2 = widgetDim == 1 || widgetDim == 2 || (widgetDim == 4 && percent != 2);
        if (widgetDims == 1 || widgetDims == 2 || (widgetDims == 4 && dimension != 2)) {
            isWrap = true;
        }
        return isWrap2 || isWrap;
    }

    public static volatile CoroutineScope defaultScope;

    /**
     * The message is only formatted when the check fails.
     */
    public static void verify(Object obj, String str, boolean z) {
        if (!z) {
            throw new VerifyException(MessageFormat.format(str, obj));
        }
    }
}
