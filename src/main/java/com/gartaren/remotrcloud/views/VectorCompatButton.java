/*
 * Button that reads its left, top, right and bottom compound drawables from its own styleable
 * attributes and applies them at their intrinsic bounds. On Lollipop and later the TypedArray
 * resolves each drawable directly. Older versions read resource ids and inflate them through
 * AppCompatResources, which can load vector drawables there.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import id.skyegrid.skyegrid.R;

public class VectorCompatButton extends AppCompatButton {

    public VectorCompatButton(Context context) {
        super(context);
    }

    public VectorCompatButton(Context context, AttributeSet attrs) {
        // Passes the buttonStyle theme attribute as the default style, as a plain button would.
        super(context, attrs, R.attr.buttonStyle);

        applyDrawableAttributes(context, attrs);
    }

    public VectorCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyDrawableAttributes(context, attrs);
    }

    public void applyDrawableAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Indices below point into this styleable: 0 bottom, 1 right, 2 left, 3 top.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VectorCompatButton);

            Drawable drawableLeft, drawableRight, drawableTop, drawableBottom = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = typedArray.getDrawable(2);
                drawableRight = typedArray.getDrawable(1);
                drawableTop = typedArray.getDrawable(3);
                drawableBottom = typedArray.getDrawable(0);
            } else {
                // A result of -1 marks an unset attribute, which leaves that side without a
                // drawable.
                int drawableLeftId = typedArray.getResourceId(2, -1);
                int drawableRightId = typedArray.getResourceId(1, -1);
                int drawableTopId = typedArray.getResourceId(3, -1);
                int drawableBottomId = typedArray.getResourceId(0, -1);

                drawableLeft = (drawableLeftId != -1) ? AppCompatResources.getDrawable(context, drawableLeftId) : null;
                drawableRight = (drawableRightId != -1) ? AppCompatResources.getDrawable(context, drawableRightId) : null;
                drawableTop = (drawableTopId != -1) ? AppCompatResources.getDrawable(context, drawableTopId) : null;
                drawableBottom = (drawableBottomId != -1) ? AppCompatResources.getDrawable(context, drawableBottomId) : null;
            }

            setCompoundDrawablesWithIntrinsicBounds(
                    drawableLeft, drawableTop, drawableRight, drawableBottom);

            // Released only after the drawables have been read and applied.
            typedArray.recycle();
        }
    }
}
