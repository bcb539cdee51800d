/*
 * Follows a low rating on the trash-clean result page through to the feedback server. The test
 * loads the server config so the rating card shows, rates 2 stars and waits for the text box. It
 * then types and submits a message and waits until the StubServer feedback list has a new entry
 * that contains that text.
 */
package com.cylerix.android.keepclean.lite.widget;

import static com.cylerix.android.keepclean.lite.ui.TestPhone.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.net.model.Config;
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanResultActivity;
import com.cylerix.android.keepclean.lite.utils.NetDataUtilKt;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GradeViewTest {

    @Test
    public void aLowRatingOnTheResultPageSendsTheWrittenFeedbackToTheServer() throws Exception {
        // The server's shared list persists across tests, so only entries added after this size
        // count.
        List<String> feedback = StubServer.shared().feedback;
        int before = feedback.size();
        // Clears any rating stored by an earlier run before the page is built.
        SPHelper.getInstance().remove("grade_rating");
        NetDataUtilKt.loadConfig(); // the server's config turns the rate card on
        // loadConfig returns before the config is stored, so the test waits for it to appear in
        // SPHelper.
        await(() -> SPHelper.getInstance().getObject("config", Config.class) != null);

        TrashCleanResultActivity result = Robolectric.buildActivity(TrashCleanResultActivity.class).setup().get();
        GradeView grade = result.findViewById(R.id.grade_view);
        assertEquals(View.VISIBLE, grade.getVisibility());
        ((SimpleRatingBar) grade.findViewById(R.id.ratingbar)).setRating(2f);
        await(() -> grade.findViewById(R.id.rl_edt).getVisibility() == View.VISIBLE);
        ((EditText) grade.findViewById(R.id.edt_content)).setText("Cleaning takes too long");
        grade.findViewById(R.id.btn_submit).performClick();

        await(() -> feedback.size() > before);
        // The new entry is used as the failure message, so a mismatch shows what the server got.
        assertTrue(feedback.get(before), feedback.get(before).contains("Cleaning takes too long"));
    }
}
