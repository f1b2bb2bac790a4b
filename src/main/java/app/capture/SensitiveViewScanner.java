/*
 * Walks a view tree with the injected traverser and a ScanVisitor, which asks the screen rules for
 * a mask decision for each visible view, lets unmatched or implicitly matched views take their
 * parent's decision, and collects snapshots of the views to record or mask. collectSensitiveRects
 * uses a throw-away cache and returns a copy of the masked snapshots only.
 * collectCachedSensitiveRects keeps weakly held views per key between calls and seeds each scan
 * with them. With over-masking resolution on, a large opaque view drops collected rects lying
 * within its bounds, sized against the static screenArea. SimpleScanVisitor decides from the rules
 * alone.
 */
package app.capture;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import app.agent.ApplicationProvider;
import app.agent.MaskDecision;
import app.agent.ParameterListener;
import app.config.ScreenRules;
import app.config.ScreenRulesProvider;
import app.config.ViewProperty;
import app.ui.ViewUtils;
import app.util2.CollectionUtils;
import app.util2.JsonUtils;
import app.view.ViewPagerReflector;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import app.view.ViewTraverser.BaseVisitor;
import app.view.ViewTraverser.TraversalOptions;
import app.view.ViewTraverser.VisitResult;
import app.widget.SensitiveViewContainer;
import device.DeviceInfoCollector;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Finds the sensitive Views on screen.
 */
public final class SensitiveViewScanner {
  public static final Logger logger = LoggerFactory.getLogger(SensitiveViewScanner.class);

  /**
   * Keeps the current screen area to determine screen coverage by a view
   */
  public static int screenArea = -1;

  public final ViewTraverser<View> viewTraverser;
  public final ScreenRulesProvider config;
  /**
   * Maps a caller's key to that key's cache, which maps a view's hashCode to a weak reference to
   * the view and its last matched decision; entries persist across collectCachedSensitiveRects
   * calls.
   */
  public final Map<Integer, Map<Integer, Pair<WeakReference<View>, MaskDecision>>> cachedResults;
  /**
   * Receives named diagnostic events, such as wrapped-view notices, overlapped rects and ViewPager
   * masking.
   */
  public final ParameterListener eventLogger;

  public SensitiveViewScanner(ViewTraversal.ViewTreeTraverser viewTraverser, ScreenRulesProvider config,
      HashMap cachedResults,
      ParameterListener eventLogger) {
    this.viewTraverser = viewTraverser;
    this.config = config;
    this.cachedResults = cachedResults;
    this.eventLogger = eventLogger;

    // screenArea is static, so each new scanner overwrites it for all instances; without display
    // metrics the earlier value stays, and while it is -1 overlap pruning is off. Example: a
    // 1080x2400 display gives 2,592,000.
    DisplayMetrics displayMetrics = DeviceInfoCollector.getDisplayMetrics(ApplicationProvider.getCurrentApplication());
    if (displayMetrics != null) {
      screenArea = displayMetrics.widthPixels * displayMetrics.heightPixels;
    }

  }

  /**
   * Traverses given root view to find sensitive views.
   *
   * @param root                source view to traverse through for sensitive views
   * @return a copy of the collected snapshots of the sensitive views.
   */
  public final HashSet collectSensitiveRects(ScreenRules masker, View root,
      boolean includeVisibleRects) {
    // A fresh map is handed to the visitor as its cache, so no earlier results seed this scan and
    // nothing from it outlives the call.
    Map<Integer, Pair<WeakReference<View>, MaskDecision>> viewResults = new HashMap<>();

    ScanVisitor scanVisitor = new ScanVisitor(this.config, masker, viewResults, includeVisibleRects,
        this.eventLogger);
    viewTraverser.traverse(root, scanVisitor);

    // Only maskedRects is returned, so snapshots of views matched by a rule but not masked stay
    // out; the copy detaches the result from the visitor's synchronized set.
    Set viewSnapshots = scanVisitor.maskedRects;
    HashSet foundViews = new HashSet(viewSnapshots);
    // Clearing drops the strong View keys used for parent lookups, so the visited views are not
    // retained through the visitor.
    scanVisitor.viewResults.clear();
    scanVisitor.viewResults = null;

    return foundViews;
  }

    /**
     * Traverses given root view to find sensitive views.
     *
     * @param snapshotManager     snapshot masker to be used for traversing through the view tree
     * @param root                source view to traverse through for sensitive views
     * @return the set of sensitive view snapshots found.
     */
  public final Set collectCachedSensitiveRects(
      ScreenRules snapshotManager, View root, boolean includeVisibleRects, int keyField) {
    // Results are kept per key between calls.
    if (!cachedResults.containsKey(keyField)) {
      // A new key starts with an empty cache, which the visitor fills as it matches views and
      // prunes as views die or stop matching.
      cachedResults.put(keyField, new HashMap<>());
    }

    Map<Integer, Pair<WeakReference<View>, MaskDecision>> viewResults = cachedResults
        .get(keyField);
    // The visitor's constructor seeds sensitiveRects from this key's cached views that are still
    // alive and on screen, before any view is visited.
    ScanVisitor scanVisitor = new ScanVisitor(this.config, snapshotManager, viewResults,
        includeVisibleRects, this.eventLogger);
    viewTraverser.traverse(root, scanVisitor);

    scanVisitor.viewResults.clear();
    scanVisitor.viewResults = null;

    // Unlike collectSensitiveRects, this returns the visitor's own set, holding seeded,
    // matched-but-unmasked and masked snapshots, without copying.
    return scanVisitor.sensitiveRects;
  }


  /**
   * This can be used as a default scanner visitor that looks for sensitive rects.
   * In this implementation the decision about masking is only done by the screen rules.
   */
  public static final class SimpleScanVisitor extends BaseVisitor {

    /**
     * Fallback decision, with masked set to false, for views whose parent has no recorded
     * decision.
     */
    public static final MaskDecision defaultInfo;

    static {
      MaskDecision.Builder builder = MaskDecision.builder();
      builder.masked = false;
      defaultInfo = builder.build();
    }

    public final ViewProperty infoBuilder;
    public final ScreenRules snapshotOptions;
    public final ScreenRulesProvider config;

    /**
     * The set of view snapshots that need to be masked.
     */
    public final Set<ViewSnapshot> sensitiveRects;
    /**
     * Maps each recorded View to its decision so that children can look up their parent's
     * decision; keys are held strongly while the scan runs.
     */
    public HashMap viewResults = new HashMap();
    public final boolean includeHidden;
    public final TraversalOptions detectionOptions;


    public SimpleScanVisitor(ScreenRulesProvider config,
        ScreenRules snapshotOptions, boolean includeHidden) {
      this.snapshotOptions = snapshotOptions;
      this.config = config;
      this.sensitiveRects = Collections.synchronizedSet(new HashSet<>());
      this.includeHidden = includeHidden;
      infoBuilder = new ViewProperty();

      // The first traversal flag is true when the rules either ignore or keep overlays.
      boolean traverseOverlays = snapshotOptions.ignoreOverlays
          || snapshotOptions.keepOverlays;
      this.detectionOptions = new TraversalOptions(traverseOverlays, false);
    }

    @Override
    public final VisitListener getListener() {
      return null;
    }

    @Override
    public final TraversalOptions getOptions() {
      return detectionOptions;
    }

    @Override
    public final VisitResult visit(int depth, Object view,
        String viewType, String viewId) {
      View currentView = (View) view;
      ViewProperty propertiesBag = this.infoBuilder;

      logger.log('d', "view=%s", "");
      // An invisible view is skipped together with its children; every visible view returns
      // Continue, so the whole visible tree is walked.
      if (!ViewUtils.isVisible(currentView)) {
        return VisitResult.IgnoreChildren;
      }

      VisitResult decision = VisitResult.Continue;
      if (this.snapshotOptions != null) {
        MaskDecision viewResultInfo = null;
        try {
          propertiesBag.hash = currentView.hashCode();
          propertiesBag.resourceId = currentView.getId();

          CharSequence contentdescription = currentView.getContentDescription();
          propertiesBag.contentDescription = contentdescription == null ? null
              : contentdescription.toString();

          // type
          propertiesBag.type = ViewUtils.getType(currentView);

          // identifier path
          propertiesBag.selector = viewType;

          // class name
          propertiesBag.className = currentView.getClass().getSimpleName();

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            propertiesBag.ownerName = ViewUtils
                .toStringOrNull(currentView.getTooltipText());
          }

          // Check for background bitmap drawable
          Drawable background = currentView.getBackground();
          if (background instanceof BitmapDrawable) {
            Set<String> features = propertiesBag.tags;
            if (features != null) {
              features.add("hasBackgroundBitmapDrawable");
            }
          }

          // Check for text properties
          if (currentView instanceof TextView) {
            TextView textView = (TextView) currentView;

            // hint
            propertiesBag.hintText = ViewUtils
                .toStringOrNull(textView.getHint());

            // value
            if (!(currentView instanceof EditText)) {
              // Text is read only for TextViews that are not EditTexts, so the rules never see
              // what is typed into an edit field.
              propertiesBag.text = ViewUtils
                  .toStringOrNull(textView.getText());
            }

            // inputType
            propertiesBag.packageName = ViewUtils
                .inputTypeToString(textView.getInputType());
          }

          viewResultInfo = this.snapshotOptions
              .resolveRule(propertiesBag, currentView.getClass());
        } finally {
          // The bag is shared across visits; resetting it in finally stops one view's fields, even
          // after a getter throws, from leaking into the next view's rule lookup.
          propertiesBag.reset();
        }

        // A rule marked unmasked skips this block and is recorded below as it is; a masked match
        // is recorded at once; any other result takes the parent's recorded decision or
        // defaultInfo.
        if (!viewResultInfo.unmasked) {
          if (viewResultInfo.isMasked()) {
            sensitiveRects.add(ViewSnapshot.capture(currentView, viewResultInfo,
                includeHidden, config.isIncludeVisibleBoundsFallback()));
            viewResults.put(currentView, viewResultInfo);
            return decision;
          }

          // Otherwise take the parent's decision.
          MaskDecision parentType = null;
          ViewParent parent = currentView.getParent();
          View parentView = null;
          if (parent instanceof View) {
            parentView = (View) parent;
          }
          if (parentView != null) {
            parentType = (MaskDecision) viewResults.get(parentView);
          }
          if (parentType != null) {
            viewResultInfo = parentType;
          } else {
            // Fall back to the default decision.
            viewResultInfo = defaultInfo;
          }
        }
        // Example: a plain label whose own rule is not masked, under a container recorded as
        // masked, inherits the container's decision and is captured here with it.
        if (viewResultInfo.unmasked || viewResultInfo.isMasked()) {
          sensitiveRects.add(ViewSnapshot.capture(currentView, viewResultInfo,
              includeHidden, config.isIncludeVisibleBoundsFallback()));
          viewResults.put(currentView, viewResultInfo);
        }
      }
      return decision;
    }
  }


  /**
   * The ScanVisitor is a traverser to collect the list of views that needs
   * to be protected from tracing.
   * <p>
   * It also remembers the views it traverses, so we can reuse the results the next time we need
   * to do this task.
   */
  public static final class ScanVisitor extends BaseVisitor {

    /**
     * Fallback decision, with masked set to false, used when an unmatched view's parent has no
     * recorded decision.
     */
    public static final MaskDecision defaultInfo;

    static {
      MaskDecision.Builder builder = MaskDecision.builder();
      builder.masked = false;
      defaultInfo = builder.build();
    }


    public final ViewProperty infoBuilder;
    public final ScreenRules snapshotOptions;
    public final ScreenRulesProvider config;

    /**
     * The set of view snapshots that need to be masked.
     */
    public final Set<ViewSnapshot> sensitiveRects;
    /**
     * The set of view snapshots
     */
    public final Set<ViewSnapshot> maskedRects;

    /**
     * Either this key's cache or the per-call map from collectSensitiveRects, keyed by view
     * hashCode with each view held weakly; when null, every cache read and write is skipped.
     */
    public final Map<Integer, Pair<WeakReference<View>, MaskDecision>> cachedResults;
    /**
     * Decisions of the views visited so far.
     */
    public HashMap viewResults = new HashMap();


    public final boolean checkOverlap;
    public final double minRatio;

    public final boolean includeHidden;

    public final TraversalOptions detectionOptions;

    public final ParameterListener eventLogger;


    public ScanVisitor(ScreenRulesProvider config,
        ScreenRules snapshotOptions,
        Map<Integer, Pair<WeakReference<View>, MaskDecision>> cachedResults,
        boolean includeHidden, ParameterListener eventLogger) {
      this.eventLogger = eventLogger;
      this.snapshotOptions = snapshotOptions;
      this.config = config;
      // Both sets are synchronized wrappers; sensitiveRects can also be handed straight back to
      // the caller.
      this.sensitiveRects = Collections.synchronizedSet(new HashSet<>());
      this.maskedRects = Collections.synchronizedSet(new HashSet<>());
      this.cachedResults = cachedResults;
      this.includeHidden = includeHidden;
      this.infoBuilder = new ViewProperty();

      // checkOverlap turns on pruning of rects covered by a large opaque view; minRatio is the
      // smallest fraction of screenArea that such a view must cover.
      this.checkOverlap = snapshotOptions.resolveOverMasking;
      this.minRatio = snapshotOptions.reduceOverMaskingRatio;

      // The first traversal flag is true when the rules either ignore or keep overlays.
      boolean overlays = snapshotOptions.ignoreOverlays
          || snapshotOptions.keepOverlays;

      // Start from the snapshots of the cached views that are still alive.
      Collection<ViewSnapshot> previousSnapshots;
      // A null cache seeds nothing.
      if (cachedResults == null) {
        previousSnapshots = Collections.emptySet();
      } else {
        Set<ViewSnapshot> newCacheValues = new HashSet<>();
        Iterator<Map.Entry<Integer, Pair<WeakReference<View>, MaskDecision>>> iter =
            cachedResults.entrySet().iterator();
        while (iter.hasNext()) {
          Map.Entry<Integer, Pair<WeakReference<View>, MaskDecision>> next = iter.next();
          View v = next.getValue().first.get();
          // Entries whose view has been garbage-collected are removed; off-screen ones stay in the
          // cache without being seeded, so they can seed a later scan.
          if (v == null) {
            iter.remove();
          } else if (ViewUtils.isOnScreen(v)) {
            // A fresh capture gives the seeded rect the view's current bounds, paired with its
            // cached decision.
            newCacheValues.add(
                ViewSnapshot.capture(v, next.getValue().second, includeHidden,
                    this.config.isIncludeVisibleBoundsFallback()));
          }
        }
        previousSnapshots = newCacheValues;
      }
      if (!previousSnapshots.isEmpty()) {
        sensitiveRects.addAll(previousSnapshots);
      }
      this.detectionOptions = new TraversalOptions(overlays, false);
    }

    @Override
    public final VisitListener getListener() {
      return null;
    }

    @Override
    public final TraversalOptions getOptions() {
      return detectionOptions;
    }

    @Override
    public final VisitResult visit(int depth, Object view,
        String viewType, String viewId) {
      View currentView = (View) view;
      ViewProperty propertiesBag = this.infoBuilder;

      logger.log('d', "view=%s", "");
      // IgnoreChildren is the default; only a visible, non-wrapper view that gets past every early
      // return below ends with Continue.
      VisitResult decision = VisitResult.IgnoreChildren;
      if (ViewUtils.isVisible(currentView)) {
        // The wrapper's subtree is never scanned or captured; only a description of its first
        // child is sent to the event logger.
        if (currentView instanceof SensitiveViewContainer) {
          SensitiveViewContainer viewContainer = (SensitiveViewContainer) currentView;
          View hostedChild = viewContainer.getChildAt(0);
          String message = "Ignored child in SensitiveViewDetector : " + (hostedChild == null ? "NULL"
              : String.format(Locale.US, "[Class %s; ID %s; text %s; hashId %d; contentDesc %s]",
                  hostedChild.getClass().getSimpleName(), ViewUtils.getIdName(hostedChild),
                  (hostedChild instanceof TextView ? (((TextView) hostedChild).getText() != null
                      ? ((TextView) hostedChild).getText().toString() : "") : ""),
                  Integer.valueOf(hostedChild.hashCode()),
                  hostedChild.getContentDescription()));
          this.eventLogger.accept("SensitiveViewWrapper", message);
        } else {
          int screenArea = SensitiveViewScanner.screenArea;
          // Pruning runs only when it is enabled, the screen size is known and some rect has
          // already been collected.
          overlapCheck:
          if (checkOverlap && screenArea != -1 && !(sensitiveRects.isEmpty())) {
            // Cheap area check first, to avoid the filter loop below where possible.
            Rect viewBounds = ViewUtils.getBounds(currentView);
            // Example: a 1080x1200 view on a 1080x2400 screen gives 1,296,000 / 2,592,000 = 0.5,
            // which passes a minRatio of 0.4.
            float viewAreaRatio = ((float) (viewBounds.height() * viewBounds.width())) / screenArea;
            if (viewAreaRatio >= minRatio) {
              // The view itself must be fully opaque; at any lower alpha, nothing is pruned.
              if (currentView.getAlpha() == 1) {
                Drawable currentDrawable = currentView.getBackground();
                // An opaque background means a non-null drawable with alpha 255.
                boolean valid = true;
                if (currentDrawable == null) {
                  logger.log('d', "current Drawable is NULL ");
                  valid = false;
                } else if (currentDrawable.getAlpha() != 255) {
                  valid = false;
                }

                if (!valid) {
                  logger.log('d', "current view view=%s background is transparent or not set!", "");
                }

                // Without an opaque background, only an opaque, large enough image covers the views below.
                if (!valid) {
                  // A view that is not an ImageView and has no opaque background ends the check
                  // here.
                  if (!(currentView instanceof ImageView)) {
                    break overlapCheck;
                  }
                  Drawable drawable = ((ImageView) currentView).getDrawable();
                  if (drawable == null) {
                    logger.log('d', "current Drawable is NULL ");
                    break overlapCheck;
                  }
                  if (drawable.getAlpha() != 255) {
                    break overlapCheck;
                  }
                  drawable.getBounds();
                  // Either both intrinsic sizes are -1, as for drawables with no intrinsic size,
                  // or the image's own area meets minRatio. Example: a 540x600 image on a
                  // 2,592,000-pixel screen gives 324,000 / 2,592,000 = 0.125, which fails a ratio
                  // of 0.4.
                  if (drawable.getIntrinsicWidth() == -1 && drawable.getIntrinsicHeight() == -1
                      || ((float) (drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight()) / screenArea) >= minRatio) {
                    valid = true;
                  }
                  if (!valid) {
                    logger.log('d', "Current ImageView: %s contains resource smaller than valid ratio ", "");
                  }
                  if (!valid) {
                    break overlapCheck;
                  }
                }

                // Each collected snapshot whose rect lies wholly inside this view is dropped from
                // sensitiveRects and from the cache, so neither this scan nor the next one keeps
                // it; maskedRects is not changed here.
                ArrayList<Rect> overlapped = new ArrayList<>();
                Iterator<ViewSnapshot> iter = sensitiveRects.iterator();
                while (iter.hasNext()) {
                  ViewSnapshot next = iter.next();
                  Rect nextOne = next.bounds;
                  if (viewBounds.contains(nextOne)) {
                    overlapped.add(nextOne);
                    if (cachedResults != null) {
                      cachedResults.remove(Integer.valueOf(next.hash));
                    }
                    iter.remove();
                  }
                }
                // Cached views are also tested by their current bounds, which covers entries that
                // were not seeded because they were off screen when the visitor was built.
                if (!CollectionUtils.isMapNullOrEmpty(cachedResults)) {
                  Iterator<Map.Entry<Integer, Pair<WeakReference<View>, MaskDecision>>> iterator2
                      = cachedResults.entrySet().iterator();
                  while (iterator2.hasNext()) {
                    Map.Entry<Integer, Pair<WeakReference<View>, MaskDecision>> next =
                        iterator2.next();
                    Pair<WeakReference<View>, MaskDecision> pair = next.getValue();
                    if (pair.first != null && pair.first.get() != null) {
                      View viewLocal = pair.first.get();
                      Rect nextPair = ViewUtils
                          .getBounds(viewLocal);
                      if (viewBounds.contains(nextPair)) {
                        overlapped.add(nextPair);
                        iterator2.remove();
                      }
                    }
                  }
                }
                JSONArray jsonArray = new JSONArray();
                for (Rect rect : overlapped) {
                  jsonArray.put(JsonUtils.rectToJson(rect));
                }
                // The removed rects are reported even when the list is empty.
                eventLogger.accept("overlapped_sensitive_rects", jsonArray);
              }
            }
          }

          // Rule properties are gathered as in SimpleScanVisitor, plus the view's tag.
          if (this.snapshotOptions != null) {
            MaskDecision viewResultInfo = null;
            try {
              Object tag = currentView.getTag();

              propertiesBag.hash = currentView.hashCode();
              propertiesBag.resourceId = currentView.getId();

              CharSequence contentdescription = currentView.getContentDescription();
              propertiesBag.contentDescription = contentdescription == null ? null
                  : contentdescription.toString();

              // type
              propertiesBag.type = ViewUtils.getType(currentView);

              // identifier path
              propertiesBag.selector = viewType;

              propertiesBag.className = currentView.getClass().getSimpleName();

              propertiesBag.tag = tag;

              // Check for background bitmap drawable
              Drawable background = currentView.getBackground();
              if (background instanceof BitmapDrawable) {
                Set<String> features = propertiesBag.tags;
                if (features != null) {
                  features.add("hasBackgroundBitmapDrawable");
                }
              }

              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                propertiesBag.ownerName = ViewUtils.toStringOrNull(
                        currentView.getTooltipText());
              }

              // A ViewPager gets its own resolution, which can mask it while it is between pages;
              // a TextView's result, resolved with its hint, text and input type, replaces any
              // earlier one.
              ViewPagerReflector viewPagerReflector = ViewUtils.viewPagerReflector;
              if (viewPagerReflector.available && currentView instanceof ViewGroup) {
                if (ViewPagerReflector.viewPagerClass.isInstance(currentView)) {
                  viewResultInfo = this.resolveViewPager(currentView);
                }
              }
              // Check for text properties
              if (currentView instanceof TextView) {
                viewResultInfo = resolveTextView(currentView);
              }
              // Every other view goes to the rules with only the general properties.
              if (viewResultInfo == null) {
                viewResultInfo = this.snapshotOptions
                    .resolveRule(propertiesBag, currentView.getClass());
              }
            } finally {
              // Resetting after resolution also clears the text fields that resolveTextView wrote
              // into the shared bag.
              propertiesBag.reset();
            }

            // An unmasked rule ends the visit before anything is captured, recorded or removed
            // from the cache.
            if (viewResultInfo.unmasked) {
              // Ignore the subtree.
              return decision;
            }

            // Check to see if given view should be masked.
            MaskDecision parentType = null;
            MaskDecision maskInfo;
            // Unmatched views take their parent's recorded decision; since visit records only
            // matched decisions in viewResults, an inherited decision always passes the matched
            // test below.
            if (!viewResultInfo.matched) {
              ViewParent parent = currentView.getParent();
              View parentView = null;
              if (parent instanceof View) {
                parentView = (View) parent;
              }
              if (parentView != null) {
                parentType = (MaskDecision) viewResults.get(parentView);
              }
              if (parentType != null) {
                // We want to highlight only if did not match, but our parent did.
                maskInfo = parentType;
              } else {
                // Fall back to the default decision.
                maskInfo = defaultInfo;
              }
            } else {
              // An implicit match yields to the parent's recorded decision when there is one and
              // keeps its own otherwise.
              if (viewResultInfo.implicit) {
                ViewParent parent1 = currentView.getParent();
                View parentView1 = null;
                if (parent1 instanceof View) {
                  parentView1 = (View) parent1;
                }
                if (parentView1 != null) {
                  parentType = (MaskDecision) viewResults.get(parentView1);
                }

                if (parentType != null) {
                  viewResultInfo = parentType;
                }
              }
              maskInfo = viewResultInfo;
            }

            // Example: a container matched as masked is not captured itself, as it is no TextView,
            // but its decision is recorded and its children are visited; an unmatched child
            // TextView showing text then inherits that decision and is captured into both sets.
            if (maskInfo.matched) {
              boolean sensitive = maskInfo.isMasked();
              recording:
              {
                // If the rule is sensitive, only mask a non-empty TextView
                // that is visible on screen.
                if (sensitive) {
                  CharSequence text = (currentView instanceof TextView)
                      ? ((TextView) currentView).getText()
                      : null;
                  // When this check fails, the view gets no snapshot or cache entry, yet its
                  // decision is still recorded below and its children are still visited.
                  if (TextUtils.isEmpty(text != null ? text.toString() : null)
                      || !maskInfo.isMasked()
                      || !ViewUtils.isOnScreen(currentView)) {
                    break recording;
                  }
                }
                // sensitiveRects takes every captured match, masked or not; maskedRects takes only
                // the masked ones, as a separate capture.
                sensitiveRects.add(ViewSnapshot.capture(currentView, maskInfo,
                        includeHidden, config.isIncludeVisibleBoundsFallback()));
                if (maskInfo.isMasked()) {
                  ViewSnapshot viewSnapshot = ViewSnapshot.capture(currentView, maskInfo,
                      includeHidden, this.config.isIncludeVisibleBoundsFallback());
                  maskedRects.add(viewSnapshot);
                }

                if (cachedResults != null) {
                  // The view is held weakly so the cache never keeps it alive; each matching visit
                  // overwrites the entry under the same hashCode.
                  cachedResults.put(currentView.hashCode(),
                      new Pair<>(new WeakReference<>(currentView), maskInfo));
                }
              }
              viewResults.put(currentView, maskInfo);

              if (!sensitive) {
                // A non-sensitive match covers its whole subtree.
                return decision;
              }
            } else if (cachedResults != null) {
              // An unmatched view loses any cached decision, so a later scan does not seed it.
              cachedResults.remove(Integer.valueOf(currentView.hashCode()));
            }
          }
          decision = VisitResult.Continue;
        }
      }
      return decision;
    }

    /**
     * Adds to the shared bag, which the caller has already filled, the hint, the text for views
     * that are not EditTexts, and the input type as a string in packageName, then resolves the
     * rule; the caller's finally resets the bag.
     */
    public final MaskDecision resolveTextView(View view) {
      TextView textView = (TextView) view;
      String hint = ViewUtils.toStringOrNull(textView.getHint());
      ViewProperty properties = this.infoBuilder;
      properties.hintText = hint;
      if (!(view instanceof EditText)) {
        properties.text = ViewUtils.toStringOrNull(textView.getText());
      }
      properties.packageName = ViewUtils.inputTypeToString(textView.getInputType());
      return this.snapshotOptions.resolveRule(properties, view.getClass());
    }

    /**
     * Fetches info about the viewpager transition state & the underneath view.
     *
     * @param view the current view that needs highliting
     * @return info about if we should highlight the child
     */
    public final MaskDecision resolveViewPager(View view) {
      // The rule's own result is returned whenever it matched or says unmasked; reflection is used
      // only otherwise.
      MaskDecision initialResult = this.snapshotOptions
          .resolveRule(this.infoBuilder, view.getClass());
      if (!initialResult.matched && !initialResult.unmasked) {
        ViewPagerReflector viewPagerReflector = ViewUtils.viewPagerReflector;

        Object transformer;
        Field pageTransformerRef = viewPagerReflector.pageTransformerField;
        Logger log = ViewPagerReflector.LOG;
        Object noopStaticPageTransformerForVp2 = viewPagerReflector.noopTransformer;

        // The page transformer is read reflectively; a missing field or a failed read falls back
        // to the noop transformer.
        lookup:
        {
          if (pageTransformerRef != null) {
            try {
              transformer = pageTransformerRef.get(view);
              break lookup;
            } catch (IllegalAccessException accessException) {
              log.logException('e', "IllegalAccessException getting ViewPager PageTransformer", accessException);
            } catch (IllegalArgumentException argumentException) {
              log.logException('e', "IllegalArgumentException getting ViewPager PageTransformer", argumentException);
            }
          }
          log.log('e', "No ViewPager to fetch PageTransformer, returning Noop");
          transformer = noopStaticPageTransformerForVp2;
        }

        // A null transformer keeps the rule's result, while the noop transformer skips the
        // scroll-state check and leads straight to masking.
        if (transformer != null) {
          if (transformer != noopStaticPageTransformerForVp2) {
            // -1 stands for an unread state and is never treated as idle, so a failed read also
            // leads to masking.
            Integer usedScrollState = -1;
            Field scrollState = viewPagerReflector.scrollStateField;
            if (scrollState != null) {
              try {
                usedScrollState = scrollState.getInt(view);
              } catch (IllegalAccessException accessException) {
                log.logException('e', "IllegalAccessException getting ViewPager scroll state", accessException);
              } catch (IllegalArgumentException argumentException) {
                log.logException('e', "IllegalArgumentException getting ViewPager scroll state", argumentException);
              }
            } else {
              log.log('e', "No ViewPager scrollState available retuning unknown state");
            }
            // An idle pager keeps the rule's decision.
            if (usedScrollState.intValue() == 0) {
              return initialResult;
            }
          }
          this.eventLogger
              .accept("ViewPager", "Masking ViewPager, due to custom transformer in transition state");
          // Example: a custom transformer with a scroll state of 2 reaches this point and gets a
          // fresh decision with masked set to true.
          MaskDecision.Builder builder = MaskDecision.builder();
          builder.masked = true;
          return builder.build();
        } else {
          return initialResult;
        }
      } else {
        return initialResult;
      }
    }
  }
}
