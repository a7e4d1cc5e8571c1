package ui.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.dorraro.staw.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    @Test
    public void buildsLayeredBackgroundAndUpdatesShapeInsetsAndColours() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        MaterialButton button = new MaterialButton(context);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(8f).build());
        assertNull(helper.getBackgroundDrawable());

        helper.insetTop = 6;
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.backgroundTint = ColorStateList.valueOf(Color.RED);
        helper.useSurfaceColor = true;
        helper.rebuildBackground();

        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        InsetDrawable inset = (InsetDrawable) ripple.getDrawable(0);
        LayerDrawable layers = (LayerDrawable) inset.getDrawable();
        MaterialShapeDrawable stroke = helper.getStrokeDrawable();
        MaterialShapeDrawable background = helper.getBackgroundDrawable();
        assertSame(stroke, layers.getDrawable(0));
        assertSame(background, layers.getDrawable(1));
        assertSame(ripple.getDrawable(1), helper.getMaskDrawable());
        Rect padding = new Rect();
        inset.getPadding(padding);
        assertEquals(6, padding.top);
        assertEquals(Color.RED, background.getTintList().getDefaultColor());
        assertEquals(Color.BLUE, background.getStrokeColor().getDefaultColor());
        assertEquals(MaterialColors.getColor(button, R.attr.colorSurface), stroke.getStrokeColor().getDefaultColor());

        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20f).build();
        helper.setShapeAppearanceModel(round);
        assertSame(round, stroke.getShapeAppearanceModel());
        assertSame(round, background.getShapeAppearanceModel());
        assertSame(round, helper.getMaskDrawable().getShapeAppearanceModel());

        helper.strokeWidth = 5;
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        helper.useSurfaceColor = false;
        helper.refreshColors();
        assertEquals(5f, background.getStrokeWidth(), 0f);
        assertEquals(Color.GREEN, background.getStrokeColor().getDefaultColor());
        assertEquals(0, stroke.getStrokeColor().getDefaultColor());

        button.setPadding(0, 10, 0, 10);
        helper.updatePadding(8, 4);
        assertEquals(12, button.getPaddingTop());
        assertEquals(14, button.getPaddingBottom());
        assertEquals(round, helper.getBackgroundDrawable().getShapeAppearanceModel());
        assertEquals(8, helper.insetTop);
    }
}
