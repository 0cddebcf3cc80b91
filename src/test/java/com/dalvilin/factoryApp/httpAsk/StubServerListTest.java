/*
 * Calls the search services directly against the stub server, which each test starts and resets.
 * The checks cover paging order of a search and whether an added idle patent is counted in the
 * right lists. B is the base URL prefix the requests share.
 */
package com.dalvilin.factoryApp.httpAsk;

import static org.junit.Assert.assertEquals;

import com.dalvilin.factoryApp.bean.Innovate;
import com.dalvilin.factoryApp.bean.Patent;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StubServerListTest {
    private static final String B = "http://203.0.113.10:8080/douding/";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void searchedIdeasComeNewestFirstPageByPage() throws Exception {
        // The URL ContextAllListActivity's scroll listener builds for page 2 after a search for 智能 (text sent raw).
        List<Innovate> page = new InnovateSearchService().InnovateListByGet(B + "originalityQuery.do?publicstateType=1002"
                + "&originalityType=&patentName=智能&originalityWhether=1&originalityTime=1&pageNumber=2&PageSingle=5");
        // Seven seed ideas are named 智能…: page 2 holds the two oldest.
        assertEquals(2, page.size());
        // With PageSingle=5 and seven matches, pages hold 5 and 2 rows, and in newest-first order
        // the first row of page 2 is the newer of the two.
        assertEquals("智能注塑模温控制系统", page.get(0).getInnovateName());
        assertEquals("CY20160503091230", page.get(1).getInnovateID());
        assertEquals("2016-05-03 09:12:30", page.get(1).getInnovateDate());
    }

    @Test
    public void anAddedIdlePatentShowsAmongTheAccountsIdlePatentsOnly() throws Exception {
        // As the idle-patent form will send it (no caller yet).
        URL add = new URL(B + "PatentAdd.do?patentId=ZL20260101120000&accountsId=AC2016050100001&patentName="
                + URLEncoder.encode("一种机床导轨防护罩", "UTF-8") + "&patentDescribe=d&patentPromulgatorType=0"
                + "&patentValue=v&patentRemark=r&patentTransferPrice=9000&patentAuthorizeThePrice=3000&patentWhether=0");
        // The add is a plain GET whose name is URL-encoded, unlike the raw search text above; the
        // stub must answer with exactly status 0.
        assertEquals("{\"status\":\"0\"}", new String(add.openStream().readAllBytes(), StandardCharsets.UTF_8));
        PatentSearchService service = new PatentSearchService();
        List<Patent> idle = service.PatentListByGet(B + "myXZpatent.do?accountsId=AC2016050100001");
        // Three idle patents for this account after the add, the new one first with state 1002.
        assertEquals(3, idle.size());
        assertEquals("一种机床导轨防护罩", idle.get(0).getPatentName());
        assertEquals("1002", idle.get(0).getPatentState());
        // This query asks for patentWhether=1, while the add sent patentWhether=0, and it must
        // return eight rows.
        assertEquals(8, service.PatentListByGet("http://203.0.113.10:8080/app/PatentLnquiry.do?publicstateType=1002"
                + "&patentPromulgatorType=&patentWhether=1&patentType=&patentTime=1&patentName=").size());
    }
}
