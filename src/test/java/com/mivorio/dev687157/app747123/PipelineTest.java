/*
 * Robolectric tests, with native graphics so that bitmaps really encode, decode and draw, covering
 * the app's image and screen helpers. The palette tests build a PNG in memory with png(), pass it
 * through the one shared decoder in decode(), and compare the result through swatches(), which
 * flattens a palette into pairs of colour and count. The remaining tests each set up one helper
 * directly: the palette target, the Glide configuration, icon tinting, the tint attribute, the
 * interstitial helper's action timing and its audio receiver.
 */
package com.mivorio.dev687157.app747123;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.d.b;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipelineTest {
    /** The bitmap decoder that the caller hands in. */
    private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(), new e<InputStream, Bitmap>() {
        @Override
        public l<Bitmap> a(InputStream source, int width, int height) {
            // Decodes at the stream's own size; the width and height asked for are ignored.
            return new c_2<>(BitmapFactory.decodeStream(source));
        }

        @Override
        public String a() {
            return "bitmap";
        }
    });

    /** A PNG of 10x10 bands, one per colour. */
    private static byte[] png(int... colours) {
        // Example: png(A, B) gives a 10x20 bitmap. Pixel i lies at column i % 10 and row i / 10
        // and takes colour i / 100, so rows 0-9 are A and rows 10-19 are B.
        Bitmap bitmap = Bitmap.createBitmap(10, 10 * colours.length, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < bitmap.getWidth() * bitmap.getHeight(); i++) {
            bitmap.setPixel(i % 10, i / 10, colours[i / 100]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoder sees exactly the band colours.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private b decode(byte[] bytes) throws IOException {
        return (b) decoder.a(new ByteArrayInputStream(bytes), 10, 10).a();
    }

    private static int[] swatches(b palette) {
        // Masking with 0xf8f8f8 drops alpha and the low bits that the stub Palette refills. So a
        // swatch stored as 0x2163c6 compares as 0x2060c0, and white compares as 0xf8f8f8.
        return palette.a.stream().flatMapToInt(swatch -> java.util.stream.IntStream.of(swatch.rgb & 0xf8f8f8, swatch.population)).toArray();
    }

    @Test
    public void imageGivesPaletteOfItsColoursAndWhiteOneFromTheSecondBuild() throws Exception {
        // Example: the bands blue, red, blue give 200 blue pixels and 100 red ones, so blue comes
        // first by population. Both colours have a lightness near 0.45, inside the stub filter's
        // limits.
        assertArrayEquals(new int[] {0x2060c0, 200, 0xc04020, 100}, swatches(decode(png(0xff2060c0, 0xffc04020, 0xff2060c0))));
        // The stub builder's default filter drops white, whose lightness is 1.0. A white swatch
        // here therefore means the palette came from a build whose filter list no longer held that
        // filter.
        assertArrayEquals(new int[] {0xf8f8f8, 100}, swatches(decode(png(Color.WHITE))));
    }

    @Test
    public void encodedPaletteReadsBackAndMarkerAloneFails() throws Exception {
        b palette = decode(png(0xff2060c0, 0xffc04020));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The encoded stream must start with byte 0 and decode back to the same swatches through
        // the decoder that reads PNGs.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).a(new c_2<>(palette), out));
        assertEquals(0, out.toByteArray()[0]);
        assertArrayEquals(swatches(palette), swatches(decode(out.toByteArray())));
        try {
            // A lone 0 byte must fail with exactly this message; changing the message text breaks
            // the test.
            decode(new byte[] {0});
            fail();
        } catch (IOException expected) {
            assertEquals("Cannot read palette", expected.getMessage());
        }
    }

    @Test
    public void paletteTargetAsksOriginalSizeAndHandsOnThePalette() throws Exception {
        b[] ready = new b[1];
        int[] size = new int[2];
        PaletteTarget target = new PaletteTarget(palette -> ready[0] = palette);
        // Both sides must arrive as Integer.MIN_VALUE, which Glide's Target uses as SIZE_ORIGINAL
        // to ask for the image at its own size.
        target.a((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
        b palette = decode(png(Color.RED));
        target.a(palette, null);
        // The listener must get the very palette object passed in, not a copy.
        assertSame(palette, ready[0]);
    }

    @Test
    public void glideConfigurationPrefersArgb8888() {
        GlideBuilder builder = new GlideBuilder();
        new GlideConfiguration().a(builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, builder.g);
    }

    @Test
    public void menuIconTinterTintsIconsAndSkipsMissingOnes() {
        RoboMenuItem item = new RoboMenuItem();
        item.setIcon(new ColorDrawable(Color.WHITE));
        MenuIconTinter.tintIcon(item, Color.RED);
        Bitmap drawn = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The bounds are needed because a drawable with empty bounds draws nothing. The white icon
        // must then come out pure red, so the tint replaces the colour rather than blending with
        // it.
        item.getIcon().setBounds(0, 0, 1, 1);
        item.getIcon().draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(0, 0));

        RoboMenuItem plain = new RoboMenuItem();
        // An item without an icon and a null item must both pass without throwing, and the plain
        // item must stay without an icon.
        MenuIconTinter.tintIcon(plain, Color.RED);
        MenuIconTinter.tintIcon(null, Color.RED);
        assertNull(plain.getIcon());
    }

    @Test
    public void tintableImageViewTakesAColourOrAColourResource() {
        TintableImageView colour = new TintableImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#ff0000").build());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), colour.getColorFilter());
        TintableImageView resource = new TintableImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@android:color/holo_blue_dark").build());
        int blue = RuntimeEnvironment.getApplication().getColor(android.R.color.holo_blue_dark);
        assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_IN), resource.getColorFilter());
    }

    private static final class Interstitial extends InterstitialHelperBase {
        final int state;
        final boolean ready;
        int runs;

        /**
         * showAd is called last, after state and ready are set, because the overrides read those
         * fields during the call; runs counts how often the action fired.
         */
        Interstitial(int state, boolean ready) {
            this.state = state;
            this.ready = ready;
            showAd(() -> runs++);
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean isAdReady() {
            // One flag answers all three readiness checks, so a test ad is either fully available
            // or not available at all.
            return ready;
        }

        @Override
        protected boolean isAdLoaded() {
            return ready;
        }

        @Override
        protected boolean canShowOn(android.app.Activity activity) {
            return ready;
        }

        @Override
        protected int getAdState() {
            return state;
        }
    }

    @Test
    public void interstitialRunsTheActionOnceWhenItsStateSays() {
        // With a ready ad, BEFORE_SHOW and AFTER_SHOW run the action at once from showAd. So does
        // ON_CLOSE when no ad is ready.
        assertEquals(1, new Interstitial(AdState.BEFORE_SHOW, true).runs);
        assertEquals(1, new Interstitial(AdState.AFTER_SHOW, true).runs);
        assertEquals(1, new Interstitial(AdState.ON_CLOSE, false).runs);

        Interstitial onClose = new Interstitial(AdState.ON_CLOSE, true);
        // With ON_CLOSE, only the close event runs the action, and a second close does not run it
        // again.
        onClose.onAdFinished();
        assertEquals(0, onClose.runs);
        onClose.onAdClosed();
        onClose.onAdClosed();
        assertEquals(1, onClose.runs);

        Interstitial onFinish = new Interstitial(AdState.ON_FINISH, true);
        assertEquals(0, onFinish.runs);
        // With ON_FINISH, the finish event runs the action, and the close that follows adds no
        // second run.
        onFinish.onAdFinished();
        onFinish.onAdClosed();
        assertEquals(1, onFinish.runs);
    }

    @Test
    public void audioReceiverTakesTheItemOnlyWhenPausedAndAwaited() {
        AudioItem earlier = new AudioItem();
        // These fields are static and shared with the app code. The first broadcast arrives while
        // no item is awaited and must leave the earlier item in place.
        InterstitialHelperBase.currentAudioItem = earlier;
        android.content.Intent paused = new android.content.Intent("").putExtra("", "Paused");
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
        assertSame(earlier, InterstitialHelperBase.currentAudioItem);

        InterstitialHelperBase.awaitingAudioItem = true;
        // Once an item is awaited, the same paused broadcast clears the wait and replaces the
        // item.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
        assertFalse(InterstitialHelperBase.awaitingAudioItem);
        // The broadcast's only extra is its state, so the item it hands on is none.
        assertNull(InterstitialHelperBase.currentAudioItem);
    }
}
