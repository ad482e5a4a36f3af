package com.okhttp;

import com.okhttp.shouhulife.entity.HttpResultBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class HttpResultBeanTest {

    @Test
    public void readsTheEnvelope() {
        HttpResultBean bean = new HttpResultBean("{\"isError\":1,\"errorCode\":-995,\"errorMessage\":\"没有数据\",\"data\":{\"Total\":0},\"additional\":5}");
        assertEquals(1, bean.getIsError());
        assertEquals(-995, bean.getErrorCode());
        assertEquals("没有数据", bean.getErrorMessage());
        assertEquals("{\"Total\":0}", bean.getData());
        assertEquals("5", bean.getAdditional());
        assertEquals("abc", new HttpResultBean("{\"isError\":0,\"data\":\"abc\"}").getData());
    }

    @Test
    public void refusesWhatIsNoEnvelope() {
        for (String body : new String[]{"{\"code\":0}", "[1,2]", "<html></html>"}) {
            try {
                new HttpResultBean(body);
                fail(body);
            } catch (RuntimeException expected) {
            }
        }
    }
}
