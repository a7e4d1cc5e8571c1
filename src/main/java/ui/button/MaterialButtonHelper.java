/*
 * Builds a MaterialButton's background as two MaterialShapeDrawables, a stroke layer under a
 * background layer, inset by the inset fields and wrapped with a ripple whose mask shares the
 * shape. The getters reach back into that stack by fixed layer indices, so shape and colour
 * changes edit the layers in place. Until rebuildBackground has run, the getters return null and
 * those updates do nothing. Padding changes, and shape changes on API 22 and below, rebuild the
 * whole background unless backgroundSet is true.
 */
package ui.button;

import android.graphics.Color;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.dorraro.staw.R;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;

/**
 * Creates and updates the background drawables of a {@link MaterialButton}.
 */
public class MaterialButtonHelper {
  public final MaterialButton button;

  /**
   * The four insets surround the stroke and background layers. The top and bottom values also
   * offset the view's padding in updatePadding.
   */
  public int insetLeft;
  public int insetTop;
  public int insetRight;
  public int insetBottom;
  public int unusedDimension;
  public boolean checkable;

  public ShapeAppearanceModel shapeAppearance;

  /**
   * Applied as shadow elevation on the background layer at the end of each rebuild.
   */
  public int elevation;
  public PorterDuff.Mode tintMode;
  public ColorStateList backgroundTint;
  public ColorStateList rippleColor;
  public ColorStateList strokeColor;

  /**
   * Outer drawable that the getters index into. It is the RippleDrawable itself when ripples are
   * supported, otherwise a three-layer stack.
   */
  public LayerDrawable layerDrawable;
  public Drawable maskDrawable;

  public int strokeWidth;
  /**
   * When true, the stroke layer's stroke takes the theme's colorSurface instead of colour 0.
   */
  public boolean useSurfaceColor = false;

  public static final boolean RIPPLE_SUPPORTED = true;

  public static final boolean IS_LEGACY_API = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

  
  /**
   * While true, updatePadding and legacy shape changes leave the existing background in place.
   */
  public boolean backgroundSet = false;

  
  public boolean unusedFlag = false;

  public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
    this.shapeAppearance = shapeAppearanceModel;
    if (IS_LEGACY_API && !backgroundSet) {
      // setBackground can replace the view's padding with the drawable's padding, so the padding
      // is saved here and restored after the rebuild.
      int start = ViewCompat.getPaddingStart(button);
      int top = button.getPaddingTop();
      int end = ViewCompat.getPaddingEnd(button);
      int bottom = button.getPaddingBottom();

      rebuildBackground();
      ViewCompat.setPaddingRelative(button, start, top, end, bottom);
    } else {
      // Each layer is null-checked because no background may have been built yet. invalidateSelf
      // redraws the changed layer.
      if (getBackgroundDrawable() != null) {
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
        backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        backgroundDrawable.invalidateSelf();
      }
      if (getStrokeDrawable() != null) {
        MaterialShapeDrawable strokeDrawable = getStrokeDrawable();
        strokeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        strokeDrawable.invalidateSelf();
      }
      if (getMaskDrawable() != null) {
        getMaskDrawable().setShapeAppearanceModel(shapeAppearanceModel);
      }
    }
  }

  /**
   * Shifts top and bottom padding by the change in inset. For example, insetTop going from 6 to 10
   * with paddingTop 20 gives paddingTop 24.
   */
  public final void updatePadding(int newInsetTop, int newInsetBottom) {
    int start = ViewCompat.getPaddingStart(button);
    int top = button.getPaddingTop();
    int end = ViewCompat.getPaddingEnd(button);
    int bottom = button.getPaddingBottom();
    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;

    this.insetBottom = newInsetBottom;
    this.insetTop = newInsetTop;
    if (!backgroundSet) {
      rebuildBackground();
    }
    ViewCompat.setPaddingRelative(
        button, start, (top + newInsetTop) - oldInsetTop, end, (bottom + newInsetBottom) - oldInsetBottom);
  }

  public final void rebuildBackground() {
    // Background layer: a tinted fill plus the configured stroke width and colour.
    MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
    backgroundDrawable.initializeElevationOverlay(button.getContext());
    backgroundDrawable.setTintList(backgroundTint);
    if (tintMode != null) {
      backgroundDrawable.setTintMode(tintMode);
    }
    backgroundDrawable.setStroke(strokeWidth, strokeColor);

    // The stroke layer sits beneath the background. Its fill is tinted 0 and its stroke is
    // colorSurface or 0.
    MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(shapeAppearance);
    strokeDrawable.setTint(0);
    int strokeColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
    strokeDrawable.setStroke(strokeWidth, strokeColor);

    Drawable rippleDrawable;

    if (RIPPLE_SUPPORTED) {
      maskDrawable = new MaterialShapeDrawable(shapeAppearance);
      // A ripple mask only uses the colour's alpha.
      maskDrawable.setTint(Color.WHITE);
      // The ripple's content is the inset stroke-and-background stack, and the mask limits the
      // ripple to the button's shape.
      rippleDrawable =
          new RippleDrawable(
              RippleUtils.sanitizeRippleDrawableColor(rippleColor),
              new InsetDrawable(
                  new LayerDrawable(new Drawable[] {strokeDrawable, backgroundDrawable}),
                  insetLeft,
                  insetTop,
                  insetRight,
                  insetBottom),
              maskDrawable);
      // A RippleDrawable is a LayerDrawable with the content at layer 0 and the mask at layer 1,
      // the order getShapeDrawable and getMaskDrawable rely on.
      layerDrawable = (LayerDrawable) rippleDrawable;
    } else {
      // Without ripples, a RippleDrawableCompat of the same shape becomes a third, top layer, and
      // the inset wraps the whole stack.
      maskDrawable = new RippleDrawableCompat(shapeAppearance);
      maskDrawable.setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
      layerDrawable =
          new LayerDrawable(new Drawable[] {strokeDrawable, backgroundDrawable, maskDrawable});
      rippleDrawable =
          new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    button.setBackground(rippleDrawable);
    // Read back through the getter, so elevation lands on the background layer that is now
    // installed.
    MaterialShapeDrawable elevatedDrawable = getBackgroundDrawable();
    if (elevatedDrawable != null) {
      elevatedDrawable.setShadowElevation(elevation);
    }
  }

  public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearance = shapeAppearanceModel;
  }

  /**
   * Two layers mean the ripple layout, with the mask at index 1. Three layers mean the compat
   * layout, with the mask at index 2.
   */
  public Shapeable getMaskDrawable() {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      return (Shapeable) (layerDrawable.getNumberOfLayers() > 2
          ? layerDrawable.getDrawable(2)
          : layerDrawable.getDrawable(1));
    }
    return null;
  }

  public MaterialShapeDrawable getBackgroundDrawable() {
    return getShapeDrawable(false);
  }

  /**
   * forStroke picks layer 0 (stroke) or layer 1 (background). In the ripple layout, layer 0's
   * InsetDrawable is unwrapped first to reach the inner stack.
   */
  public final MaterialShapeDrawable getShapeDrawable(boolean forStroke) {
    LayerDrawable layers = layerDrawable;
    if (layers != null && layers.getNumberOfLayers() > 0) {
      if (RIPPLE_SUPPORTED) {
        return (MaterialShapeDrawable)
            ((LayerDrawable) ((InsetDrawable) (layerDrawable.getDrawable(0))).getDrawable())
                .getDrawable(!forStroke ? 1 : 0);
      } else {
        return (MaterialShapeDrawable) (layerDrawable.getDrawable(!forStroke ? 1 : 0));
      }
    }
    return null;
  }

  public final MaterialShapeDrawable getStrokeDrawable() {
    return getShapeDrawable(true);
  }

  /**
   * Reapplies stroke width and colours to the existing layers without rebuilding. The stroke layer
   * is updated only when a background layer exists.
   */
  public final void refreshColors() {
    MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
    MaterialShapeDrawable strokeDrawable = getStrokeDrawable();

    if (backgroundDrawable != null) {
      backgroundDrawable.setStroke(strokeWidth, strokeColor);

      if (strokeDrawable != null) {
        int strokeDrawableColor =
            useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        strokeDrawable.setStroke(strokeWidth, strokeDrawableColor);
      }
    }
  }
}
