/*
 * Publishes an update through resource 1100, with val 1, the version 9.9 in val_unit and the
 * file's URL in remark, then starts the app logged in. It polls started activities until a VIEW
 * intent of the package-archive type appears. It then checks that the bytes saved under
 * Constants.APP_PATH as modui-woqu-9.9.apk equal the served ones.
 */
package com.pribero.shouhulife.account;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The update UpdateManager finds at start is downloaded by UpdateService and installed. */
public class UpdateTest extends AccountTestBase {

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        byte[] apk = "PK new version".getBytes();
        server().files.put("/apk/shouhulife-9.9.apk", apk);
        for (Object o : server().seed.getJSONArray("resources")) {
            JSONObject resource = (JSONObject) o;
            if (resource.getString("resource_code").equals("1100")) {
                resource.put("val", "1");
                resource.put("val_unit", "9.9");
                resource.put("remark", server().baseUrl() + "/apk/shouhulife-9.9.apk");
            }
        }
        loginAs(100001);
        startApp();
        Intent[] install = new Intent[1];
        // Other started activities are taken off the queue and ignored; the one-element array
        // holds the match, since a lambda can only capture effectively final locals.
        waitUntil(() -> {
            Intent started = app().getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) install[0] = started;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(Constants.APP_PATH, "modui-woqu-9.9.apk").toPath()));
    }
}
