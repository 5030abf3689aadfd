/*
 * A Fresco SimpleDraweeView whose aspect ratio follows the image it loads. setImageURI builds a
 * pipeline controller with a listener that passes the image info to updateViewSize on each
 * intermediate and final image. updateViewSize then sets the ratio to width over height. Until the
 * first image arrives, the view is held at a 1:1 ratio.
 */
package com.jaltenor.utility;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // The cast requires the controller builder supplied by Fresco to be a
        // PipelineDraweeControllerBuilder. setOldController lets the new controller reuse the
        // current one.
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(new ControllerListener<ImageInfo>() {

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable animatable) {
                        WrapContentDraweeView.this.updateViewSize(imageInfo);
                    }

                    @Override
                    public void onIntermediateImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo) {
                        // Intermediate images, such as progressive JPEG scans, resize the view
                        // early, and the final image then sets the ratio again.
                        WrapContentDraweeView.this.updateViewSize(imageInfo);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                })
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build();

        // Resetting the ratio to 1.0 before switching controllers keeps the previous image's ratio
        // from staying in place while the new one loads.
        setAspectRatio(1.0f);
        setController(controller);
    }


    void updateViewSize(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Float division gives the ratio: for example, 1080 by 1920 yields 0.5625, which makes
            // the view's height about 1.78 times its width. A null info, which onFinalImageSet may
            // pass, leaves the ratio unchanged.
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

}
