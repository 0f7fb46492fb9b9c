/*
 * Gives typed access to the views of the activity_template_creation layout, one final field per
 * view id, so callers can reach each view without looking it up themselves. The two static inflate
 * methods build the view tree from that layout and hand its root to bind. A caller that already
 * holds a root view can call bind directly. bind finds each required child by id, casts it to the
 * field's type and passes them all to the private constructor. No binding is returned unless every
 * lookup succeeds, so each public field is non-null once an instance exists. getRoot returns the
 * view the tree hangs from, and the instance keeps no other state.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import com.elsadex.instaxb2b.ui.custom_views.scroll_view.NestedScrollViewWithUserScrollCallback;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so an instance can be passed wherever that interface is expected and its
 * getRoot used generically. The constructor is private, so instances come only from bind, either
 * directly or through inflate. All fields are final: after the layout is inflated again, the old
 * binding still points at the old views, and a new binding must be made from the new root.
 */
public final class ActivityTemplateCreationBinding implements ViewBinding {
    /**
     * Each public field is set once in the constructor and points to the view whose id has the
     * same name, for this field R.id.addMoreFrame. bind throws instead of returning when any of
     * these lookups gives null, so code that reads these fields needs no null checks. The static
     * type here is ConstraintLayout, so callers get ConstraintLayout methods without casting.
     */
    public final ConstraintLayout addMoreFrame;
    /**
     * The border fields are FrameLayouts because bind casts each found view to FrameLayout. If the
     * layout element under one of these ids were some other container, bind would stop with a
     * ClassCastException at that cast, not with its missing-view message. The four corner names
     * and the three size names are separate ids, and every one of them must be present.
     */
    public final FrameLayout borderBottomLeft;
    public final FrameLayout borderBottomRight;
    public final FrameLayout borderMini;
    public final FrameLayout borderSquare;
    public final FrameLayout borderTopLeft;
    public final FrameLayout borderTopRight;
    public final FrameLayout borderWide;
    /**
     * ImageView fields accept any subclass of ImageView in the layout, because only the cast in
     * bind checks the type. Setting an image or a visibility on them is left to the code that
     * holds the binding.
     */
    public final ImageView bottomLeftImage;
    public final ImageView bottomRightImage;
    /**
     * Typed ConstraintLayout, not Button, since that is the class bind casts to. Click handling on
     * it goes through the plain View listener methods that every layout has.
     */
    public final ConstraintLayout btnAddMoreFrame;
    /**
     * Both switches are androidx SwitchCompat, so the layout must declare that class or a
     * subclass. A platform android.widget.Switch shares only CompoundButton as a parent with
     * SwitchCompat and would fail the cast in bind. Their checked state is read and set with the
     * usual CompoundButton methods.
     */
    public final SwitchCompat btnSwitchDate;
    public final SwitchCompat btnSwitchQR;
    /**
     * A Button field also holds any Button subclass the inflater produces for the element, since
     * the cast in bind accepts subclasses.
     */
    public final Button btnUpdate;
    /**
     * A plain View with no cast in bind, so whatever view type the layout declares under this id
     * is accepted. Only View methods such as click listeners and visibility are available without
     * a cast.
     */
    public final View cardPreviewClickableView;
    /**
     * The ConstraintLayout fields from here through constraintLayoutWide are each checked by a
     * separate lookup, and each must be a ConstraintLayout or a subclass. Holding them lets
     * callers show, hide or re-style whole sections at once instead of touching their children one
     * by one.
     */
    public final ConstraintLayout constrainFrameLayout;
    public final ConstraintLayout constrainLayoutDateSetting;
    public final ConstraintLayout constrainLayoutTemplate;
    public final ConstraintLayout constraintLayoutCardPreview;
    public final ConstraintLayout constraintLayoutMini;
    /**
     * Four QR corner layouts plus a QR setting layout sit side by side because lookups and fields
     * both follow ASCII name order: BottomLeft, BottomRight, Setting, TopLeft, TopRight. Keep that
     * order when adding a field, so the constructor parameters and the argument list in bind stay
     * easy to match.
     */
    public final ConstraintLayout constraintLayoutQRBottomLeft;
    public final ConstraintLayout constraintLayoutQRBottomRight;
    public final ConstraintLayout constraintLayoutQRSetting;
    public final ConstraintLayout constraintLayoutQRTopLeft;
    public final ConstraintLayout constraintLayoutQRTopRight;
    public final ConstraintLayout constraintLayoutSquare;
    public final ConstraintLayout constraintLayoutWide;
    /**
     * The date image, frame and layout fields come in four corner variants, like the plain corner
     * and QR groups above. Each variant has its own id, so a layout that drops one corner fails
     * bind for the whole screen.
     */
    public final ImageView dateBottomLeftImage;
    public final ImageView dateBottomRightImage;
    public final ConstraintLayout dateEditSection;
    public final FrameLayout dateFrameBottomLeft;
    public final FrameLayout dateFrameBottomRight;
    public final FrameLayout dateFrameTopLeft;
    public final FrameLayout dateFrameTopRight;
    public final ConstraintLayout dateLayoutBottomLeft;
    public final ConstraintLayout dateLayoutBottomRight;
    public final ConstraintLayout dateLayoutTopLeft;
    public final ConstraintLayout dateLayoutTopRight;
    /**
     * TextView fields also accept EditText or Button elements, since both extend TextView and the
     * cast in bind checks only that relation. Code reading their text gets a CharSequence from
     * getText.
     */
    public final TextView datePositionSet;
    public final TextView datePrintHead;
    public final TextView dateSettingHead;
    public final ImageView dateTopLeftImage;
    public final ImageView dateTopRightImage;
    /**
     * Typed RelativeLayout, not Spinner. The Spinner has its own field further down, so this field
     * gives only the container's ViewGroup methods.
     */
    public final RelativeLayout dropDownDateFormat;
    /**
     * The dummy container is a ConstraintLayout and the three dummy frames are ImageViews. Like
     * every other field, they must exist in the layout for bind to succeed.
     */
    public final ConstraintLayout dummyFrameLayout;
    public final ImageView dummyMiniFrame;
    public final ImageView dummySquareFrame;
    public final ImageView dummyWideFrame;
    /**
     * The three filmSize fields are ImageViews bound in the order Mini, Square, Wide, which
     * matches the order of the border and constraintLayout size fields.
     */
    public final ImageView filmSizeMini;
    public final ImageView filmSizeSquare;
    public final ImageView filmSizeWide;
    /**
     * Another uncast plain View; bind looks it up inside a combined condition, so a missing id is
     * still reported by name.
     */
    public final View frameBorderView;
    public final TextView frameEditCautionLabel;
    /**
     * The binding supplies only the RecyclerView itself. No adapter or layout manager is set here,
     * so the holder must attach both before items appear. The cast needs the androidx RecyclerView
     * class or a subclass.
     */
    public final RecyclerView frameListRecyclerView;
    public final TextView frameSettingTitle;
    /**
     * Guideline fields give runtime access to the layout's ConstraintLayout guidelines, for
     * example to move one with setGuidelinePercent or setGuidelineBegin. Each is a View in the
     * tree and is found by id like any other child, so all of them are required.
     */
    public final Guideline guideStart;
    public final Guideline guideTextHeadTop;
    public final Guideline guideViewStart;
    public final Guideline guidelineAddFrame;
    public final Guideline guidelineCardEnd;
    public final Guideline guidelineCardStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineEndDate;
    public final Guideline guidelineEndDate2;
    public final Guideline guidelineEndQR;
    public final Guideline guidelineEndQR1;
    public final Guideline guidelineEndUrl;
    public final Guideline guidelinePreview;
    public final Guideline guidelinePreviewEnd;
    public final Guideline guidelineStartDate;
    public final Guideline guidelineStartDate1;
    public final Guideline guidelineStartQR;
    public final Guideline guidelineStartQR1;
    public final Guideline guidelineStartUrl;
    public final Guideline guidelineViewStart;
    /**
     * TextView found under R.id.ioURLTitle; the field keeps that name exactly as the id has it.
     */
    public final TextView ioURLTitle;
    /**
     * Holds a nested LayoutStatusBarBinding built from the view found under R.id.layoutStatusBar,
     * not that View itself. Views inside that part are reached through this object's own fields.
     */
    public final LayoutStatusBarBinding layoutStatusBar;
    /**
     * LinearLayout found by id; the cast in bind also accepts any LinearLayout subclass.
     */
    public final LinearLayout linearLayout1;
    /**
     * The same object as rootView: bind passes its cast root both as rootView and as this
     * argument. findChildViewById does not match the view it is called on, so the root's own id
     * could not be looked up like the others.
     */
    public final ConstraintLayout parentLayout;
    public final TextView previewText;
    public final TextView printSizeTitle;
    public final View qrBorderView;
    public final TextView qrDisplayHead;
    public final ConstraintLayout qrEditSection;
    public final TextView qrPositionTitle;
    public final TextView qrSettingTitle;
    public final ImageView roundIcon;
    /**
     * Typed with the app's own scroll view class from ui.custom_views.scroll_view. The cast in
     * bind requires the layout to declare that class or a subclass, and any other scroll container
     * fails it.
     */
    public final NestedScrollViewWithUserScrollCallback scrollView;
    public final TextView selectedFrameTitle;
    /**
     * The Spinner has no adapter set by this binding, so its items and selection listener come
     * from the code that holds it.
     */
    public final Spinner spinner;
    /**
     * Plain uncast View, like frameBorderView and qrBorderView, and looked up the same combined
     * way.
     */
    public final View templateBorderView;
    /**
     * An EditText, so getText returns an Editable that reflects what the user typed. A plain
     * TextView in the layout under this id would fail the cast in bind.
     */
    public final EditText templateName;
    public final TextView templateNameHead;
    /**
     * FrameLayout container. The binding only finds it and adds no children to it.
     */
    public final FrameLayout templatePreviewContainer;
    public final ImageView topLeftImage;
    public final ImageView topRightImage;
    /**
     * Private and exposed only through getRoot. It refers to the same instance as parentLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * A second EditText, with the same cast rule as templateName.
     */
    public final EditText urlContent;
    public final TextView urlDisplay;

    /**
     * Inflates with no parent and without attaching. The inflater then has no parent to build
     * LayoutParams from, so the root's layout_ attributes take effect only once the caller places
     * getRoot() into a container.
     */
    public static ActivityTemplateCreationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the layout's view tree, optionally attaches it to parent, then binds it. With
     * attachToParent true, parent must be non-null. With it false, parent may be null or non-null;
     * when non-null, it is used only to size the root's LayoutParams.
     */
    public static ActivityTemplateCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes the inflater build LayoutParams for the
        // root that suit parent's type, yet return the layout's own root. With attachToRoot true,
        // it would return parent instead, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_template_creation, parent, false);
        // When attachToParent is true and parent is null, the addView call below throws
        // NullPointerException before any binding is made.
        if (attachToParent) {
            // Appends the root as the last child of parent, using the LayoutParams built during
            // inflation.
            parent.addView(root);
        }
        // bind runs after the attach. If a required id is missing, the exception leaves this
        // method with the root already added to parent.
        return bind(root);
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns ConstraintLayout, so callers need no
     * cast. It returns the same instance on every call, identical to parentLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private and purely positional: arguments are stored in the order given, and many
     * neighbouring parameters share a type. For example, swapping two ConstraintLayout arguments
     * in the call in bind would still compile and silently bind the wrong views, so parameter
     * order, field order and argument order must be kept in step.
     */
    private ActivityTemplateCreationBinding(ConstraintLayout rootView, ConstraintLayout addMoreFrame, FrameLayout borderBottomLeft, FrameLayout borderBottomRight, FrameLayout borderMini, FrameLayout borderSquare, FrameLayout borderTopLeft, FrameLayout borderTopRight, FrameLayout borderWide, ImageView bottomLeftImage, ImageView bottomRightImage, ConstraintLayout btnAddMoreFrame, SwitchCompat btnSwitchDate, SwitchCompat btnSwitchQR, Button btnUpdate, View cardPreviewClickableView, ConstraintLayout constrainFrameLayout, ConstraintLayout constrainLayoutDateSetting, ConstraintLayout constrainLayoutTemplate, ConstraintLayout constraintLayoutCardPreview, ConstraintLayout constraintLayoutMini, ConstraintLayout constraintLayoutQRBottomLeft, ConstraintLayout constraintLayoutQRBottomRight, ConstraintLayout constraintLayoutQRSetting, ConstraintLayout constraintLayoutQRTopLeft, ConstraintLayout constraintLayoutQRTopRight, ConstraintLayout constraintLayoutSquare, ConstraintLayout constraintLayoutWide, ImageView dateBottomLeftImage, ImageView dateBottomRightImage, ConstraintLayout dateEditSection, FrameLayout dateFrameBottomLeft, FrameLayout dateFrameBottomRight, FrameLayout dateFrameTopLeft, FrameLayout dateFrameTopRight, ConstraintLayout dateLayoutBottomLeft, ConstraintLayout dateLayoutBottomRight, ConstraintLayout dateLayoutTopLeft, ConstraintLayout dateLayoutTopRight, TextView datePositionSet, TextView datePrintHead, TextView dateSettingHead,
                                              ImageView dateTopLeftImage, ImageView dateTopRightImage, RelativeLayout dropDownDateFormat, ConstraintLayout dummyFrameLayout, ImageView dummyMiniFrame, ImageView dummySquareFrame, ImageView dummyWideFrame, ImageView filmSizeMini, ImageView filmSizeSquare, ImageView filmSizeWide, View frameBorderView, TextView frameEditCautionLabel, RecyclerView frameListRecyclerView, TextView frameSettingTitle, Guideline guideStart, Guideline guideTextHeadTop, Guideline guideViewStart, Guideline guidelineAddFrame, Guideline guidelineCardEnd, Guideline guidelineCardStart, Guideline guidelineEnd, Guideline guidelineEndDate, Guideline guidelineEndDate2, Guideline guidelineEndQR, Guideline guidelineEndQR1, Guideline guidelineEndUrl, Guideline guidelinePreview, Guideline guidelinePreviewEnd, Guideline guidelineStartDate, Guideline guidelineStartDate1, Guideline guidelineStartQR, Guideline guidelineStartQR1, Guideline guidelineStartUrl, Guideline guidelineViewStart, TextView ioURLTitle, LayoutStatusBarBinding layoutStatusBar, LinearLayout linearLayout1, ConstraintLayout parentLayout, TextView previewText, TextView printSizeTitle, View qrBorderView, TextView qrDisplayHead, ConstraintLayout qrEditSection, TextView qrPositionTitle, TextView qrSettingTitle, ImageView roundIcon, NestedScrollViewWithUserScrollCallback scrollView, TextView selectedFrameTitle, Spinner spinner, View templateBorderView, EditText templateName, TextView templateNameHead, FrameLayout templatePreviewContainer, ImageView topLeftImage, ImageView topRightImage, EditText urlContent, TextView urlDisplay) {
        // Receives the cast root from bind. The parentLayout assignment below receives that same
        // object.
        this.rootView = rootView;
        this.addMoreFrame = addMoreFrame;
        this.borderBottomLeft = borderBottomLeft;
        this.borderBottomRight = borderBottomRight;
        this.borderMini = borderMini;
        this.borderSquare = borderSquare;
        this.borderTopLeft = borderTopLeft;
        this.borderTopRight = borderTopRight;
        this.borderWide = borderWide;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
        this.btnAddMoreFrame = btnAddMoreFrame;
        this.btnSwitchDate = btnSwitchDate;
        this.btnSwitchQR = btnSwitchQR;
        this.btnUpdate = btnUpdate;
        this.cardPreviewClickableView = cardPreviewClickableView;
        this.constrainFrameLayout = constrainFrameLayout;
        this.constrainLayoutDateSetting = constrainLayoutDateSetting;
        this.constrainLayoutTemplate = constrainLayoutTemplate;
        this.constraintLayoutCardPreview = constraintLayoutCardPreview;
        this.constraintLayoutMini = constraintLayoutMini;
        this.constraintLayoutQRBottomLeft = constraintLayoutQRBottomLeft;
        this.constraintLayoutQRBottomRight = constraintLayoutQRBottomRight;
        this.constraintLayoutQRSetting = constraintLayoutQRSetting;
        this.constraintLayoutQRTopLeft = constraintLayoutQRTopLeft;
        this.constraintLayoutQRTopRight = constraintLayoutQRTopRight;
        this.constraintLayoutSquare = constraintLayoutSquare;
        this.constraintLayoutWide = constraintLayoutWide;
        this.dateBottomLeftImage = dateBottomLeftImage;
        this.dateBottomRightImage = dateBottomRightImage;
        this.dateEditSection = dateEditSection;
        this.dateFrameBottomLeft = dateFrameBottomLeft;
        this.dateFrameBottomRight = dateFrameBottomRight;
        this.dateFrameTopLeft = dateFrameTopLeft;
        this.dateFrameTopRight = dateFrameTopRight;
        this.dateLayoutBottomLeft = dateLayoutBottomLeft;
        this.dateLayoutBottomRight = dateLayoutBottomRight;
        this.dateLayoutTopLeft = dateLayoutTopLeft;
        this.dateLayoutTopRight = dateLayoutTopRight;
        this.datePositionSet = datePositionSet;
        this.datePrintHead = datePrintHead;
        this.dateSettingHead = dateSettingHead;
        this.dateTopLeftImage = dateTopLeftImage;
        this.dateTopRightImage = dateTopRightImage;
        this.dropDownDateFormat = dropDownDateFormat;
        this.dummyFrameLayout = dummyFrameLayout;
        this.dummyMiniFrame = dummyMiniFrame;
        this.dummySquareFrame = dummySquareFrame;
        this.dummyWideFrame = dummyWideFrame;
        this.filmSizeMini = filmSizeMini;
        this.filmSizeSquare = filmSizeSquare;
        this.filmSizeWide = filmSizeWide;
        this.frameBorderView = frameBorderView;
        this.frameEditCautionLabel = frameEditCautionLabel;
        this.frameListRecyclerView = frameListRecyclerView;
        this.frameSettingTitle = frameSettingTitle;
        this.guideStart = guideStart;
        this.guideTextHeadTop = guideTextHeadTop;
        this.guideViewStart = guideViewStart;
        this.guidelineAddFrame = guidelineAddFrame;
        this.guidelineCardEnd = guidelineCardEnd;
        this.guidelineCardStart = guidelineCardStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEndDate = guidelineEndDate;
        this.guidelineEndDate2 = guidelineEndDate2;
        this.guidelineEndQR = guidelineEndQR;
        this.guidelineEndQR1 = guidelineEndQR1;
        this.guidelineEndUrl = guidelineEndUrl;
        this.guidelinePreview = guidelinePreview;
        this.guidelinePreviewEnd = guidelinePreviewEnd;
        this.guidelineStartDate = guidelineStartDate;
        this.guidelineStartDate1 = guidelineStartDate1;
        this.guidelineStartQR = guidelineStartQR;
        this.guidelineStartQR1 = guidelineStartQR1;
        this.guidelineStartUrl = guidelineStartUrl;
        this.guidelineViewStart = guidelineViewStart;
        this.ioURLTitle = ioURLTitle;
        // Stores the nested binding that bind builds before it calls this constructor.
        this.layoutStatusBar = layoutStatusBar;
        this.linearLayout1 = linearLayout1;
        // Assigned the same object as rootView, since bind passes its cast root for both
        // parameters.
        this.parentLayout = parentLayout;
        this.previewText = previewText;
        this.printSizeTitle = printSizeTitle;
        this.qrBorderView = qrBorderView;
        this.qrDisplayHead = qrDisplayHead;
        this.qrEditSection = qrEditSection;
        this.qrPositionTitle = qrPositionTitle;
        this.qrSettingTitle = qrSettingTitle;
        this.roundIcon = roundIcon;
        this.scrollView = scrollView;
        this.selectedFrameTitle = selectedFrameTitle;
        this.spinner = spinner;
        this.templateBorderView = templateBorderView;
        this.templateName = templateName;
        this.templateNameHead = templateNameHead;
        this.templatePreviewContainer = templatePreviewContainer;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.urlContent = urlContent;
        this.urlDisplay = urlDisplay;
    }

    /**
     * Finds every required child of rootView by id, in the same ASCII-sorted order as the field
     * declarations. The first lookup that returns null ends the search, and control drops out of
     * the nested ifs to a single throw. rootView itself is cast to ConstraintLayout, so any other
     * root type gives a ClassCastException once the lookups before that cast have passed. The
     * method can be called on an already attached view tree, and calling it twice on one root
     * gives two bindings that share the same views.
     */
    public static ActivityTemplateCreationBinding bind(View rootView) {
        // These five View locals are declared without values because each is assigned inside an if
        // condition, and Java cannot declare a variable there. The && in those conditions lets the
        // compiler treat them as definitely assigned inside the taken branch.
        View view;
        View view2;
        View view3;
        View view4;
        View view5;
        // i always holds the id of the lookup being tried. It is shared by every step so that the
        // single throw at the end can name whichever id was missing.
        int i = R.id.addMoreFrame;
        // findChildViewById searches the views below rootView, not rootView itself, and returns
        // null when no such id is found. Casting null never throws, so the null test after the
        // cast is what detects a missing view.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        // Every success nests one level deeper. When any test fails, control skips all inner
        // blocks and reaches the throw, so only the first missing id is ever reported and the ids
        // after it are not checked.
        if (constraintLayout != null) {
            // From here each step has the same shape: store the id in i, look it up and cast it,
            // then test for null. Storing the id first means a null result leaves the right name
            // behind for the error message.
            i = R.id.borderBottomLeft;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                // Example: if the layout had no borderBottomRight, this lookup returns null with i
                // already set to R.id.borderBottomRight. Control then reaches the throw, and the
                // message ends in id/borderBottomRight.
                i = R.id.borderBottomRight;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout2 != null) {
                    i = R.id.borderMini;
                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameLayout3 != null) {
                        // A wrong element type under this id gives a ClassCastException at this
                        // cast instead of the missing-view message, and that exception carries no
                        // view id.
                        i = R.id.borderSquare;
                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                        if (frameLayout4 != null) {
                            i = R.id.borderTopLeft;
                            FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (frameLayout5 != null) {
                                i = R.id.borderTopRight;
                                FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                if (frameLayout6 != null) {
                                    // borderWide is the last FrameLayout of the border group. The
                                    // next lookups switch to ImageView casts.
                                    i = R.id.borderWide;
                                    FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (frameLayout7 != null) {
                                        // The ImageView cast accepts subclasses, so an ImageButton
                                        // or an AppCompat image view placed in the layout under
                                        // this id binds without complaint.
                                        i = R.id.bottomLeftImage;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (imageView != null) {
                                            i = R.id.bottomRightImage;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (imageView2 != null) {
                                                // Cast to ConstraintLayout by its declared field
                                                // type, so the layout element under this id must be
                                                // a ConstraintLayout or extend it.
                                                i = R.id.btnAddMoreFrame;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (constraintLayout2 != null) {
                                                    // SwitchCompat is the androidx class, and the cast
                                                    // fails for a platform Switch because the two
                                                    // classes do not inherit from each other.
                                                    i = R.id.btnSwitchDate;
                                                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                    if (switchCompat != null) {
                                                        i = R.id.btnSwitchQR;
                                                        SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                        if (switchCompat2 != null) {
                                                            // The Button cast also accepts any Button subclass
                                                            // the inflater creates for the element.
                                                            i = R.id.btnUpdate;
                                                            Button button = (Button) ViewBindings.findChildViewById(rootView, i);
                                                            // Two checks in one condition. When button is null,
                                                            // the && stops there and i still names btnUpdate.
                                                            // Otherwise i is set to
                                                            // R.id.cardPreviewClickableView inside the argument
                                                            // before the search runs, so a null result names
                                                            // that id. The found view is kept uncast in view.
                                                            if (button != null && (view = ViewBindings.findChildViewById(rootView, (i = R.id.cardPreviewClickableView))) != null) {
                                                                // The names here must match the R.id constants
                                                                // exactly. Renaming an id in the layout removes its
                                                                // old constant, and this line stops compiling rather
                                                                // than failing at run time.
                                                                i = R.id.constrainFrameLayout;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (constraintLayout3 != null) {
                                                                    i = R.id.constrainLayoutDateSetting;
                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (constraintLayout4 != null) {
                                                                        i = R.id.constrainLayoutTemplate;
                                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (constraintLayout5 != null) {
                                                                            // The card preview layout is a separate id from
                                                                            // cardPreviewClickableView above, and both must be
                                                                            // present.
                                                                            i = R.id.constraintLayoutCardPreview;
                                                                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (constraintLayout6 != null) {
                                                                                i = R.id.constraintLayoutMini;
                                                                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (constraintLayout7 != null) {
                                                                                    // The QR corner layouts are looked up in ASCII name
                                                                                    // order, so the setting layout falls between the
                                                                                    // bottom and top corners.
                                                                                    i = R.id.constraintLayoutQRBottomLeft;
                                                                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (constraintLayout8 != null) {
                                                                                        i = R.id.constraintLayoutQRBottomRight;
                                                                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (constraintLayout9 != null) {
                                                                                            i = R.id.constraintLayoutQRSetting;
                                                                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (constraintLayout10 != null) {
                                                                                                i = R.id.constraintLayoutQRTopLeft;
                                                                                                ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (constraintLayout11 != null) {
                                                                                                    i = R.id.constraintLayoutQRTopRight;
                                                                                                    ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (constraintLayout12 != null) {
                                                                                                        i = R.id.constraintLayoutSquare;
                                                                                                        ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (constraintLayout13 != null) {
                                                                                                            i = R.id.constraintLayoutWide;
                                                                                                            ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (constraintLayout14 != null) {
                                                                                                                // The date images start a run of date-prefixed
                                                                                                                // lookups: images, edit section, frames, then
                                                                                                                // layouts. This follows the field order, since each
                                                                                                                // group's suffix sorts into this sequence.
                                                                                                                i = R.id.dateBottomLeftImage;
                                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (imageView3 != null) {
                                                                                                                    i = R.id.dateBottomRightImage;
                                                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (imageView4 != null) {
                                                                                                                        // dateEditSection is a ConstraintLayout and sits
                                                                                                                        // between the image and frame lookups because of
                                                                                                                        // name order, not screen order.
                                                                                                                        i = R.id.dateEditSection;
                                                                                                                        ConstraintLayout constraintLayout15 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (constraintLayout15 != null) {
                                                                                                                            // The four date frames are FrameLayouts, and each
                                                                                                                            // has its own required id.
                                                                                                                            i = R.id.dateFrameBottomLeft;
                                                                                                                            FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (frameLayout8 != null) {
                                                                                                                                i = R.id.dateFrameBottomRight;
                                                                                                                                FrameLayout frameLayout9 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (frameLayout9 != null) {
                                                                                                                                    i = R.id.dateFrameTopLeft;
                                                                                                                                    FrameLayout frameLayout10 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (frameLayout10 != null) {
                                                                                                                                        i = R.id.dateFrameTopRight;
                                                                                                                                        FrameLayout frameLayout11 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (frameLayout11 != null) {
                                                                                                                                            // The four date layouts are ConstraintLayouts; a
                                                                                                                                            // missing one is reported by its own id, for example
                                                                                                                                            // id/dateLayoutTopRight.
                                                                                                                                            i = R.id.dateLayoutBottomLeft;
                                                                                                                                            ConstraintLayout constraintLayout16 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (constraintLayout16 != null) {
                                                                                                                                                i = R.id.dateLayoutBottomRight;
                                                                                                                                                ConstraintLayout constraintLayout17 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (constraintLayout17 != null) {
                                                                                                                                                    i = R.id.dateLayoutTopLeft;
                                                                                                                                                    ConstraintLayout constraintLayout18 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (constraintLayout18 != null) {
                                                                                                                                                        i = R.id.dateLayoutTopRight;
                                                                                                                                                        ConstraintLayout constraintLayout19 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (constraintLayout19 != null) {
                                                                                                                                                            // The TextView cast also accepts EditText or Button
                                                                                                                                                            // elements, because both extend TextView.
                                                                                                                                                            i = R.id.datePositionSet;
                                                                                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (textView != null) {
                                                                                                                                                                i = R.id.datePrintHead;
                                                                                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (textView2 != null) {
                                                                                                                                                                    i = R.id.dateSettingHead;
                                                                                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (textView3 != null) {
                                                                                                                                                                        // The date top images come after the TextViews
                                                                                                                                                                        // because of name order, even though their bottom
                                                                                                                                                                        // counterparts were found earlier.
                                                                                                                                                                        i = R.id.dateTopLeftImage;
                                                                                                                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (imageView5 != null) {
                                                                                                                                                                            i = R.id.dateTopRightImage;
                                                                                                                                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (imageView6 != null) {
                                                                                                                                                                                // Cast to RelativeLayout, so the element under
                                                                                                                                                                                // dropDownDateFormat must be that class or a
                                                                                                                                                                                // subclass.
                                                                                                                                                                                i = R.id.dropDownDateFormat;
                                                                                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (relativeLayout != null) {
                                                                                                                                                                                    // The dummy container and its three image views
                                                                                                                                                                                    // follow. Each must be present for bind to succeed.
                                                                                                                                                                                    i = R.id.dummyFrameLayout;
                                                                                                                                                                                    ConstraintLayout constraintLayout20 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                    if (constraintLayout20 != null) {
                                                                                                                                                                                        i = R.id.dummyMiniFrame;
                                                                                                                                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                        if (imageView7 != null) {
                                                                                                                                                                                            i = R.id.dummySquareFrame;
                                                                                                                                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                            if (imageView8 != null) {
                                                                                                                                                                                                i = R.id.dummyWideFrame;
                                                                                                                                                                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                if (imageView9 != null) {
                                                                                                                                                                                                    // The three filmSize images are looked up in the
                                                                                                                                                                                                    // order Mini, Square, Wide.
                                                                                                                                                                                                    i = R.id.filmSizeMini;
                                                                                                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                    if (imageView10 != null) {
                                                                                                                                                                                                        i = R.id.filmSizeSquare;
                                                                                                                                                                                                        ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                        if (imageView11 != null) {
                                                                                                                                                                                                            i = R.id.filmSizeWide;
                                                                                                                                                                                                            ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                            // The same combined pattern as before. If
                                                                                                                                                                                                            // imageView12 is null, the message names
                                                                                                                                                                                                            // filmSizeWide. Otherwise i becomes
                                                                                                                                                                                                            // R.id.frameBorderView before the search, and the
                                                                                                                                                                                                            // found view is kept uncast in view2.
                                                                                                                                                                                                            if (imageView12 != null && (view2 = ViewBindings.findChildViewById(rootView, (i = R.id.frameBorderView))) != null) {
                                                                                                                                                                                                                i = R.id.frameEditCautionLabel;
                                                                                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                                                                    // The cast requires the androidx RecyclerView class.
                                                                                                                                                                                                                    // The view comes back with no adapter, since this
                                                                                                                                                                                                                    // method sets none.
                                                                                                                                                                                                                    i = R.id.frameListRecyclerView;
                                                                                                                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                    if (recyclerView != null) {
                                                                                                                                                                                                                        i = R.id.frameSettingTitle;
                                                                                                                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                                                                                            // Guidelines are ordinary children of the tree, so
                                                                                                                                                                                                                            // findChildViewById finds them like other views. The
                                                                                                                                                                                                                            // run continues through guidelineViewStart.
                                                                                                                                                                                                                            i = R.id.guideStart;
                                                                                                                                                                                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                            if (guideline != null) {
                                                                                                                                                                                                                                i = R.id.guideTextHeadTop;
                                                                                                                                                                                                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                if (guideline2 != null) {
                                                                                                                                                                                                                                    i = R.id.guideViewStart;
                                                                                                                                                                                                                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                    if (guideline3 != null) {
                                                                                                                                                                                                                                        i = R.id.guidelineAddFrame;
                                                                                                                                                                                                                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                        if (guideline4 != null) {
                                                                                                                                                                                                                                            i = R.id.guidelineCardEnd;
                                                                                                                                                                                                                                            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                            if (guideline5 != null) {
                                                                                                                                                                                                                                                i = R.id.guidelineCardStart;
                                                                                                                                                                                                                                                Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                if (guideline6 != null) {
                                                                                                                                                                                                                                                    i = R.id.guidelineEnd;
                                                                                                                                                                                                                                                    Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                    if (guideline7 != null) {
                                                                                                                                                                                                                                                        // guidelineEndDate and guidelineEndDate2 are
                                                                                                                                                                                                                                                        // separate ids, and both are required.
                                                                                                                                                                                                                                                        i = R.id.guidelineEndDate;
                                                                                                                                                                                                                                                        Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                        if (guideline8 != null) {
                                                                                                                                                                                                                                                            i = R.id.guidelineEndDate2;
                                                                                                                                                                                                                                                            Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                            if (guideline9 != null) {
                                                                                                                                                                                                                                                                i = R.id.guidelineEndQR;
                                                                                                                                                                                                                                                                Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                if (guideline10 != null) {
                                                                                                                                                                                                                                                                    // guidelineEndQR and guidelineEndQR1 likewise have
                                                                                                                                                                                                                                                                    // separate ids, each with its own lookup.
                                                                                                                                                                                                                                                                    i = R.id.guidelineEndQR1;
                                                                                                                                                                                                                                                                    Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                    if (guideline11 != null) {
                                                                                                                                                                                                                                                                        i = R.id.guidelineEndUrl;
                                                                                                                                                                                                                                                                        Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                        if (guideline12 != null) {
                                                                                                                                                                                                                                                                            i = R.id.guidelinePreview;
                                                                                                                                                                                                                                                                            Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                            if (guideline13 != null) {
                                                                                                                                                                                                                                                                                i = R.id.guidelinePreviewEnd;
                                                                                                                                                                                                                                                                                Guideline guideline14 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                if (guideline14 != null) {
                                                                                                                                                                                                                                                                                    i = R.id.guidelineStartDate;
                                                                                                                                                                                                                                                                                    Guideline guideline15 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                    if (guideline15 != null) {
                                                                                                                                                                                                                                                                                        // The suffixed start guidelines are looked up right
                                                                                                                                                                                                                                                                                        // after their unsuffixed partners, following name
                                                                                                                                                                                                                                                                                        // order.
                                                                                                                                                                                                                                                                                        i = R.id.guidelineStartDate1;
                                                                                                                                                                                                                                                                                        Guideline guideline16 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                        if (guideline16 != null) {
                                                                                                                                                                                                                                                                                            i = R.id.guidelineStartQR;
                                                                                                                                                                                                                                                                                            Guideline guideline17 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                            if (guideline17 != null) {
                                                                                                                                                                                                                                                                                                i = R.id.guidelineStartQR1;
                                                                                                                                                                                                                                                                                                Guideline guideline18 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                if (guideline18 != null) {
                                                                                                                                                                                                                                                                                                    i = R.id.guidelineStartUrl;
                                                                                                                                                                                                                                                                                                    Guideline guideline19 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                    if (guideline19 != null) {
                                                                                                                                                                                                                                                                                                        // The last guideline lookup; TextView and include
                                                                                                                                                                                                                                                                                                        // lookups follow.
                                                                                                                                                                                                                                                                                                        i = R.id.guidelineViewStart;
                                                                                                                                                                                                                                                                                                        Guideline guideline20 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                        if (guideline20 != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.ioURLTitle;
                                                                                                                                                                                                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                            // If textView6 is null, i still names ioURLTitle.
                                                                                                                                                                                                                                                                                                            // Otherwise i becomes R.id.layoutStatusBar before
                                                                                                                                                                                                                                                                                                            // the search, and the found view is kept in view3,
                                                                                                                                                                                                                                                                                                            // typed only as View, for the nested binding below.
                                                                                                                                                                                                                                                                                                            if (textView6 != null && (view3 = ViewBindings.findChildViewById(rootView, (i = R.id.layoutStatusBar))) != null) {
                                                                                                                                                                                                                                                                                                                // Builds the nested binding from the found view. Any
                                                                                                                                                                                                                                                                                                                // exception that bind throws leaves this method
                                                                                                                                                                                                                                                                                                                // here, before the remaining lookups run.
                                                                                                                                                                                                                                                                                                                LayoutStatusBarBinding layoutStatusBarBinding = LayoutStatusBarBinding.bind(view3);
                                                                                                                                                                                                                                                                                                                // LinearLayout cast. The field name keeps the id's
                                                                                                                                                                                                                                                                                                                // numeric suffix.
                                                                                                                                                                                                                                                                                                                i = R.id.linearLayout1;
                                                                                                                                                                                                                                                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                if (linearLayout != null) {
                                                                                                                                                                                                                                                                                                                    // The root is cast rather than looked up, because
                                                                                                                                                                                                                                                                                                                    // findChildViewById cannot return the view it
                                                                                                                                                                                                                                                                                                                    // searches from. This cast runs only after every
                                                                                                                                                                                                                                                                                                                    // earlier lookup has passed, so with a wrong root
                                                                                                                                                                                                                                                                                                                    // type and an earlier missing child, the missing
                                                                                                                                                                                                                                                                                                                    // child is reported first.
                                                                                                                                                                                                                                                                                                                    ConstraintLayout constraintLayout21 = (ConstraintLayout) rootView;
                                                                                                                                                                                                                                                                                                                    // i is set again here, since the root cast above did
                                                                                                                                                                                                                                                                                                                    // not change it.
                                                                                                                                                                                                                                                                                                                    i = R.id.previewText;
                                                                                                                                                                                                                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                                                                                                                                                                        i = R.id.printSizeTitle;
                                                                                                                                                                                                                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                        // If textView8 is null, i names printSizeTitle.
                                                                                                                                                                                                                                                                                                                        // Otherwise the uncast qrBorderView goes into view4,
                                                                                                                                                                                                                                                                                                                        // and a null result names that id.
                                                                                                                                                                                                                                                                                                                        if (textView8 != null && (view4 = ViewBindings.findChildViewById(rootView, (i = R.id.qrBorderView))) != null) {
                                                                                                                                                                                                                                                                                                                            i = R.id.qrDisplayHead;
                                                                                                                                                                                                                                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                                                                                                                                                // qrEditSection is a ConstraintLayout and pairs with
                                                                                                                                                                                                                                                                                                                                // dateEditSection found earlier.
                                                                                                                                                                                                                                                                                                                                i = R.id.qrEditSection;
                                                                                                                                                                                                                                                                                                                                ConstraintLayout constraintLayout22 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                if (constraintLayout22 != null) {
                                                                                                                                                                                                                                                                                                                                    i = R.id.qrPositionTitle;
                                                                                                                                                                                                                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                    if (textView10 != null) {
                                                                                                                                                                                                                                                                                                                                        i = R.id.qrSettingTitle;
                                                                                                                                                                                                                                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                                                                                                                                                                                                            // roundIcon is an ImageView, so the usual subclass
                                                                                                                                                                                                                                                                                                                                            // rule applies.
                                                                                                                                                                                                                                                                                                                                            i = R.id.roundIcon;
                                                                                                                                                                                                                                                                                                                                            ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                            if (imageView13 != null) {
                                                                                                                                                                                                                                                                                                                                                // The cast targets the app's own scroll view class,
                                                                                                                                                                                                                                                                                                                                                // so the layout must declare it or a subclass.
                                                                                                                                                                                                                                                                                                                                                i = R.id.scrollView;
                                                                                                                                                                                                                                                                                                                                                NestedScrollViewWithUserScrollCallback nestedScrollViewWithUserScrollCallback = (NestedScrollViewWithUserScrollCallback) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                if (nestedScrollViewWithUserScrollCallback != null) {
                                                                                                                                                                                                                                                                                                                                                    i = R.id.selectedFrameTitle;
                                                                                                                                                                                                                                                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                                                                                                                                                                                                                        // The Spinner cast accepts subclasses such as an
                                                                                                                                                                                                                                                                                                                                                        // AppCompat spinner.
                                                                                                                                                                                                                                                                                                                                                        i = R.id.spinner;
                                                                                                                                                                                                                                                                                                                                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                        // If spinner is null, the message names spinner.
                                                                                                                                                                                                                                                                                                                                                        // Otherwise i becomes R.id.templateBorderView, and
                                                                                                                                                                                                                                                                                                                                                        // the found view is kept uncast in view5.
                                                                                                                                                                                                                                                                                                                                                        if (spinner != null && (view5 = ViewBindings.findChildViewById(rootView, (i = R.id.templateBorderView))) != null) {
                                                                                                                                                                                                                                                                                                                                                            // EditText cast: a plain TextView under this id
                                                                                                                                                                                                                                                                                                                                                            // fails with ClassCastException, even though it
                                                                                                                                                                                                                                                                                                                                                            // would have passed the TextView casts above.
                                                                                                                                                                                                                                                                                                                                                            i = R.id.templateName;
                                                                                                                                                                                                                                                                                                                                                            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                            if (editText != null) {
                                                                                                                                                                                                                                                                                                                                                                i = R.id.templateNameHead;
                                                                                                                                                                                                                                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                                                                                                                                                                                                                    // FrameLayout container looked up like the border
                                                                                                                                                                                                                                                                                                                                                                    // frames.
                                                                                                                                                                                                                                                                                                                                                                    i = R.id.templatePreviewContainer;
                                                                                                                                                                                                                                                                                                                                                                    FrameLayout frameLayout12 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                                    if (frameLayout12 != null) {
                                                                                                                                                                                                                                                                                                                                                                        // The top corner images come after the template
                                                                                                                                                                                                                                                                                                                                                                        // lookups because of name order.
                                                                                                                                                                                                                                                                                                                                                                        i = R.id.topLeftImage;
                                                                                                                                                                                                                                                                                                                                                                        ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                                        if (imageView14 != null) {
                                                                                                                                                                                                                                                                                                                                                                            i = R.id.topRightImage;
                                                                                                                                                                                                                                                                                                                                                                            ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                                            if (imageView15 != null) {
                                                                                                                                                                                                                                                                                                                                                                                // The second EditText lookup, with the same cast
                                                                                                                                                                                                                                                                                                                                                                                // rule as templateName.
                                                                                                                                                                                                                                                                                                                                                                                i = R.id.urlContent;
                                                                                                                                                                                                                                                                                                                                                                                EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                                                if (editText2 != null) {
                                                                                                                                                                                                                                                                                                                                                                                    // urlDisplay is the last lookup. Once it passes,
                                                                                                                                                                                                                                                                                                                                                                                    // every required child has been found.
                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.urlDisplay;
                                                                                                                                                                                                                                                                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                                                                                                                                                                                                                                                        // Arguments are positional and must match the
                                                                                                                                                                                                                                                                                                                                                                                        // constructor's parameter order one for one.
                                                                                                                                                                                                                                                                                                                                                                                        // constraintLayout21 is passed first as rootView and
                                                                                                                                                                                                                                                                                                                                                                                        // again in the parentLayout slot, so both fields
                                                                                                                                                                                                                                                                                                                                                                                        // hold the same root.
                                                                                                                                                                                                                                                                                                                                                                                        return new ActivityTemplateCreationBinding(constraintLayout21, constraintLayout, frameLayout, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7, imageView, imageView2, constraintLayout2, switchCompat, switchCompat2, button, view, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, constraintLayout13, constraintLayout14, imageView3, imageView4, constraintLayout15, frameLayout8, frameLayout9, frameLayout10, frameLayout11, constraintLayout16, constraintLayout17, constraintLayout18, constraintLayout19, textView, textView2, textView3, imageView5, imageView6, relativeLayout, constraintLayout20, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, view2, textView4, recyclerView, textView5, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, guideline8, guideline9, guideline10, guideline11, guideline12, guideline13, guideline14, guideline15, guideline16, guideline17, guideline18, guideline19, guideline20, textView6, layoutStatusBarBinding, linearLayout, constraintLayout21, textView7, textView8, view4, textView9, constraintLayout22, textView10, textView11, imageView13, nestedScrollViewWithUserScrollCallback, textView12, spinner, view5, editText, textView13, frameLayout12, imageView14, imageView15, editText2, textView14);
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some null test fails, with i holding the missing id. getResourceName
        // returns the package:type/entry form, so a missing templateName gives a message ending in
        // id/templateName. Callers see a NullPointerException, not a resource or view exception,
        // and it names only the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
