package app.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Documents open in the print screen only when their URL names a PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    @Test
    public void pdfUrlsAreRecognisedWithOrWithoutAQuery() {
        assertTrue(UrlUtils.isPdfUrl(" https://docs.example/invoice.PDF "));
        assertTrue(UrlUtils.isPdfUrl("https://docs.example/invoice.pdf?token=1"));
        assertFalse(UrlUtils.isPdfUrl("https://docs.example/photo.png"));
        assertFalse(UrlUtils.isPdfUrl(""));
        assertFalse(UrlUtils.isPdfUrl(null));
    }
}
