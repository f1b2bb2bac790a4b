/*
 * Binds a layout of many clickable text rows to a ProfileHandler and sends every row's click to
 * that handler's notifyViewClick. The constructor lets mapBindings fill 53 slots, passes most of
 * them to the base class and sets seven more fields itself. It then clears view tags, builds 32
 * ClickHandler objects with ids 1 to 32 and calls invalidateAll. On the following executeBindings,
 * the full-invalidation bit attaches each ClickHandler to one view. A click comes back through
 * onClick, whose switch on the id always ends in the same null-checked handler call with the
 * clicked view; mDirtyFlags, guarded by synchronized(this), records a handler change (0x1) and
 * full invalidation (0x2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;

import com.brinora.helpers.CustomTextView;

import app.profile.ProfileHandler;
import callback.ClickHandler;

/**
 * Implementing ClickHandler.ClickCallback lets each ClickHandler built with this binding report
 * clicks to onClick together with its id.
 */
public final class ProfileSettingsBinding extends ProfileDetailsBaseBinding  implements ClickHandler.ClickCallback {

    /**
     * Bits: 0x1 means profileHandler was set, 0x2 means full invalidation. The initial -1 marks
     * everything dirty until invalidateAll replaces it with exactly 2.
     */
    public long mDirtyFlags = -1;
    // listeners
    public final ClickHandler mClickCallback2;
    /**
     * The number in each listener field's name equals the id it is constructed with. That id is
     * also the case label in onClick that handles it.
     */
    public final ClickHandler mClickCallback10;
    public final ClickHandler mClickCallback22;
    public final ClickHandler mClickCallback30;
    public final ClickHandler mClickCallback17;
    public final ClickHandler mClickCallback29;
    public final ClickHandler mClickCallback5;
    public final ClickHandler mClickCallback13;
    public final ClickHandler mClickCallback25;
    public final ClickHandler mClickCallback11;
    public final ClickHandler mClickCallback19;
    public final ClickHandler mClickCallback31;
    public final ClickHandler mClickCallback6;
    public final ClickHandler mClickCallback18;
    public final ClickHandler mClickCallback26;
    public final ClickHandler mClickCallback14;
    public final ClickHandler mClickCallback12;
    public final ClickHandler mClickCallback32;
    public final ClickHandler mClickCallback8;
    public final ClickHandler mClickCallback20;
    public final ClickHandler mClickCallback7;
    public final ClickHandler mClickCallback15;
    public final ClickHandler mClickCallback27;
    public final ClickHandler mClickCallback3;
    public final ClickHandler mClickCallback23;
    public final ClickHandler mClickCallback1;
    public final ClickHandler mClickCallback21;
    public final ClickHandler mClickCallback9;
    public final ClickHandler mClickCallback28;
    public final ClickHandler mClickCallback4;
    public final ClickHandler mClickCallback16;
    public final ClickHandler mClickCallback24;

    // maps layout view ids to their index in the bindings array
    public static final SparseIntArray VIEW_ID_TO_INDEX;

    static {
        // Only views reached by id are listed, in slots 33 to 52. Slots below 33 are filled by
        // mapBindings from view tags, which the constructor then clears.
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(2131363287, 33);
        VIEW_ID_TO_INDEX.put(2131363961, 34);
        VIEW_ID_TO_INDEX.put(2131363385, 35);
        VIEW_ID_TO_INDEX.put(2131363616, 36);
        VIEW_ID_TO_INDEX.put(2131363376, 37);
        VIEW_ID_TO_INDEX.put(2131364695, 38);
        VIEW_ID_TO_INDEX.put(2131364325, 39);
        VIEW_ID_TO_INDEX.put(2131364367, 40);
        VIEW_ID_TO_INDEX.put(2131363383, 41);
        VIEW_ID_TO_INDEX.put(2131363414, 42);
        VIEW_ID_TO_INDEX.put(2131364776, 43);
        VIEW_ID_TO_INDEX.put(2131364675, 44);
        VIEW_ID_TO_INDEX.put(2131361934, 45);
        // R.id constants are plain ints, so these entries work exactly like the numeric ones
        // above.
        VIEW_ID_TO_INDEX.put(R.id.menuHeader, 46);
        VIEW_ID_TO_INDEX.put(R.id.menuResidingState, 47);
        VIEW_ID_TO_INDEX.put(R.id.menuMatrimonyBanner, 48);
        VIEW_ID_TO_INDEX.put(R.id.menuHelpDetails, 49);
        VIEW_ID_TO_INDEX.put(R.id.menuMatriId, 50);
        VIEW_ID_TO_INDEX.put(R.id.menuVersion, 51);
        VIEW_ID_TO_INDEX.put(R.id.menuHelpToggle, 52);
    }

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 53 must exceed the highest index used (52). Otherwise the bindings
        // array lookups below would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, null, VIEW_ID_TO_INDEX));
    }

    /**
     * A cast to a type the view does not have throws ClassCastException here, during construction,
     * not on first use.
     */
    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the base constructor's parameter list, which is why the slot
        // numbers appear out of numeric order.
        super(bindingComponent, root
                , (CustomTextView) bindings[45]
                , (CustomTextView) bindings[24]
                , (LinearLayout) bindings[16]
                , (CustomTextView) bindings[21]
                , (CustomTextView) bindings[22]
                , (CustomTextView) bindings[23]
                , (CustomTextView) bindings[29]
                , (CustomTextView) bindings[19]
                , (CustomTextView) bindings[18]
                , (CustomTextView) bindings[20]
                , (CustomTextView) bindings[15]
                , (CustomTextView) bindings[14]
                , (CustomTextView) bindings[25]
                , (CustomTextView) bindings[26]
                , (CustomTextView) bindings[12]
                , (CustomTextView) bindings[11]
                , (CustomTextView) bindings[17]
                , (ProgressBar) bindings[33]
                , (ConstraintLayout) bindings[42]
                , (CustomTextView) bindings[30]
                , (ProgressBar) bindings[36]
                , (CustomTextView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (NestedScrollView) bindings[34]
                , (ImageView) bindings[1]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[39]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[10]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[31]
                , (CustomTextView) bindings[13]
                , (CustomTextView) bindings[40]
                , (CustomTextView) bindings[32]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[28]
                , (CustomTextView) bindings[27]
                , (CustomTextView) bindings[4]
                , (View) bindings[38]
                , (CustomTextView) bindings[43]
        );
        // These seven are assigned here rather than through super. They must be non-final fields
        // of the base class, and they stay unset until the base constructor has returned.
        this.headerView = (View) bindings[46];
        this.residingStateView = (View) bindings[47];
        this.matrimonyBanner = (View) bindings[48];
        this.helpDetailsView = (View) bindings[49];
        // Slots 50 to 52 must hold TextView instances or subclasses for these casts to succeed.
        this.matriIdView = (android.widget.TextView) bindings[50];
        this.versionView = (android.widget.TextView) bindings[51];
        this.helpToggleView = (android.widget.TextView) bindings[52];
        // Clears the tag on each of the 32 views that gets a click listener in executeBindings,
        // and on the root at slot 0.
        this.ageView.setTag(null);
        this.detailsLayout.setTag(null);
        this.cityView.setTag(null);
        this.religionView.setTag(null);
        this.heightView.setTag(null);
        this.weightView.setTag(null);
        this.educationView.setTag(null);
        this.occupationView.setTag(null);
        this.incomeView.setTag(null);
        this.maritalView.setTag(null);
        this.bodyTypeView.setTag(null);
        this.smokingView.setTag(null);
        this.drinkingView.setTag(null);
        this.languageView.setTag(null);
        this.familyView.setTag(null);
        this.aboutView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusView.setTag(null);
        this.syncText.setTag(null);
        this.detailsContainer.setTag(null);
        this.photoView.setTag(null);
        this.hobbiesView.setTag(null);
        this.lifestyleView.setTag(null);
        this.personalityView.setTag(null);
        this.sportsView.setTag(null);
        this.musicView.setTag(null);
        this.movieView.setTag(null);
        this.travelView.setTag(null);
        this.goalView.setTag(null);
        this.valuesView.setTag(null);
        this.extraOneView.setTag(null);
        this.extraTwoView.setTag(null);
        this.extraThreeView.setTag(null);
        // Links root to this binding so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // listeners
        mClickCallback2 = new ClickHandler(this, 2);
        mClickCallback10 = new ClickHandler(this, 10);
        mClickCallback22 = new ClickHandler(this, 22);
        mClickCallback30 = new ClickHandler(this, 30);
        mClickCallback17 = new ClickHandler(this, 17);
        mClickCallback29 = new ClickHandler(this, 29);
        mClickCallback5 = new ClickHandler(this, 5);
        mClickCallback13 = new ClickHandler(this, 13);
        mClickCallback25 = new ClickHandler(this, 25);
        mClickCallback11 = new ClickHandler(this, 11);
        mClickCallback19 = new ClickHandler(this, 19);
        mClickCallback31 = new ClickHandler(this, 31);
        mClickCallback6 = new ClickHandler(this, 6);
        mClickCallback18 = new ClickHandler(this, 18);
        mClickCallback26 = new ClickHandler(this, 26);
        mClickCallback14 = new ClickHandler(this, 14);
        mClickCallback12 = new ClickHandler(this, 12);
        mClickCallback32 = new ClickHandler(this, 32);
        mClickCallback8 = new ClickHandler(this, 8);
        mClickCallback20 = new ClickHandler(this, 20);
        mClickCallback7 = new ClickHandler(this, 7);
        mClickCallback15 = new ClickHandler(this, 15);
        mClickCallback27 = new ClickHandler(this, 27);
        mClickCallback3 = new ClickHandler(this, 3);
        mClickCallback23 = new ClickHandler(this, 23);
        mClickCallback1 = new ClickHandler(this, 1);
        mClickCallback21 = new ClickHandler(this, 21);
        mClickCallback9 = new ClickHandler(this, 9);
        mClickCallback28 = new ClickHandler(this, 28);
        mClickCallback4 = new ClickHandler(this, 4);
        mClickCallback16 = new ClickHandler(this, 16);
        mClickCallback24 = new ClickHandler(this, 24);
        // Called last, after every listener field is set, so the first executeBindings attaches
        // non-null listeners.
        invalidateAll();
    }

    // invalidates binding
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is discarded. executeBindings reads
            // only 0x2 anyway.
            mDirtyFlags = 2;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    // checks binding
    @Override
    public final boolean hasPendingBindings() {
        // This layout has no included bindings, so only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // field change
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    // view setter
    @Override
    public final void setProfileHandler(ProfileHandler ProfileHandler) {
        // The new handler is used on the next click even without a rebind, because onClick reads
        // this field when the click happens.
        this.profileHandler = ProfileHandler;
        synchronized (this) {
            // Sets bit 0x1 only. executeBindings reacts to 0x2, so setting a handler does not
            // re-attach listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear happen under one lock, so bits set while this pass runs survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, so all 32 listeners are set. If only
        // setProfileHandler ran since then, the flags are 1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // listeners
            this.ageView.setOnClickListener(mClickCallback24);
            this.detailsLayout.setOnClickListener(mClickCallback16);
            this.cityView.setOnClickListener(mClickCallback21);
            this.religionView.setOnClickListener(mClickCallback22);
            this.heightView.setOnClickListener(mClickCallback23);
            this.weightView.setOnClickListener(mClickCallback29);
            this.educationView.setOnClickListener(mClickCallback19);
            this.occupationView.setOnClickListener(mClickCallback18);
            this.incomeView.setOnClickListener(mClickCallback20);
            this.maritalView.setOnClickListener(mClickCallback15);
            this.bodyTypeView.setOnClickListener(mClickCallback14);
            this.smokingView.setOnClickListener(mClickCallback25);
            this.drinkingView.setOnClickListener(mClickCallback26);
            this.languageView.setOnClickListener(mClickCallback12);
            this.familyView.setOnClickListener(mClickCallback11);
            this.aboutView.setOnClickListener(mClickCallback17);
            this.statusView.setOnClickListener(mClickCallback30);
            this.syncText.setOnClickListener(mClickCallback7);
            this.detailsContainer.setOnClickListener(mClickCallback2);
            this.photoView.setOnClickListener(mClickCallback1);
            this.hobbiesView.setOnClickListener(mClickCallback3);
            this.lifestyleView.setOnClickListener(mClickCallback9);
            this.personalityView.setOnClickListener(mClickCallback10);
            this.sportsView.setOnClickListener(mClickCallback8);
            this.musicView.setOnClickListener(mClickCallback31);
            this.movieView.setOnClickListener(mClickCallback13);
            this.travelView.setOnClickListener(mClickCallback32);
            this.goalView.setOnClickListener(mClickCallback6);
            this.valuesView.setOnClickListener(mClickCallback5);
            this.extraOneView.setOnClickListener(mClickCallback28);
            this.extraTwoView.setOnClickListener(mClickCallback27);
            this.extraThreeView.setOnClickListener(mClickCallback4);
        }
    }

    // callbacks
    @Override
    public final void onClick(int id, View handler_) {
        // Every case does the same thing, so the id only selects a branch. The handler learns
        // which row was clicked from the view passed as handler_.
        switch (id) {
            // Id 24 comes from ageView's listener. A null profileHandler makes the click a no-op.
            case 24: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		// Reading the field into a local once means a handler cleared on another thread cannot
		// become null between the check and the call.
		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    // Passes the clicked view itself, not the id, so notifyViewClick must tell
                    // rows apart by view.
                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 16 belongs to detailsLayout. Like every case, it forwards the clicked view and
            // ignores the click when no handler is set.
            case 16: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 21 comes from cityView's listener. The click reaches notifyViewClick only if a
            // handler has been set.
            case 21: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 2 comes from detailsContainer. Without a handler the click does nothing.
            case 2: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 23 is heightView's. The view passed on is the one whose listener fired.
            case 23: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 29 is weightView's. Case order here does not matter because each label is unique.
            case 29: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 19 is educationView's. It forwards the view once the handler null check passes.
            case 19: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 18 is occupationView's. The branch ends with break, so it never falls into the
            // next case.
            case 18: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 20 is incomeView's. A handler set after binding is still picked up, since the
            // field is read here.
            case 20: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 15 is maritalView's. Clicks that happen before setProfileHandler is called are
            // dropped.
            case 15: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 14 is bodyTypeView's. The handler receives the view, not the number 14.
            case 14: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 25 is smokingView's. It reaches notifyViewClick only when a handler is set.
            case 25: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 26 is drinkingView's. It forwards the clicked view when a handler is present.
            case 26: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 12 is languageView's. It forwards the view after the null check.
            case 12: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 11 is familyView's. Nothing happens here when profileHandler is null.
            case 11: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 17 is aboutView's. The local copy of the handler is the one that gets called.
            case 17: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 30 is statusView's. It forwards the view if a handler is set.
            case 30: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 8 is sportsView's. The handler sees only the view, so this id itself never leaves
            // the switch.
            case 8: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 3 is hobbiesView's. It forwards the clicked view to the handler when one is set.
            case 3: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 1 is photoView's. A null handler means the tap is ignored.
            case 1: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 9 is lifestyleView's. It forwards the view after the null check.
            case 9: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 10 is personalityView's. It follows the same null-checked forward to
            // notifyViewClick.
            case 10: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 13 is movieView's. It forwards the clicked view if a handler is set.
            case 13: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 32, the highest listener id, is travelView's. It forwards the view like the
            // others.
            case 32: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 7 is syncText's. It forwards the view only when profileHandler is non-null.
            case 7: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 27 is extraTwoView's. The click is dropped if no handler has been set.
            case 27: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 28 is extraOneView's. It forwards the clicked view to the handler.
            case 28: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 31 is musicView's. It forwards the view after the handler check.
            case 31: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 5 is valuesView's. It follows the same null-checked forward as every other case.
            case 5: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 4 is extraThreeView's. It forwards the view when a handler exists.
            case 4: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 22 is religionView's. It forwards the clicked view if a handler is set.
            case 22: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
            // Id 6 is goalView's and is the last case. The switch has no default, so an id outside
            // 1 to 32 matches nothing and is ignored.
            case 6: {
                // localize variables for thread safety
		// profileHandler
		ProfileHandler profileHandler = this.profileHandler;
		// profileHandler != null
		boolean profileHandlerJavaLangObjectNull = false;



		profileHandlerJavaLangObjectNull = (profileHandler) != (null);
		if (profileHandlerJavaLangObjectNull) {










                    profileHandler.notifyViewClick(handler_);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so profileHandler can only be set through
        // setProfileHandler.
        return false;
    }
}
