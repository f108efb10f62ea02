/*
 * Feeds malformed or partial input to each lbsservice parser and checks what it keeps: broken text
 * yields nothing, and entries that lack a field are dropped while well-formed ones survive.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentania.locationmanager.lbsservice.FenceInfoParser;
import com.zentania.locationmanager.lbsservice.LbsLocationParser;
import com.zentania.locationmanager.lbsservice.LoginDataParser;
import com.zentania.locationmanager.lbsservice.RoutePageParser;
import com.zentania.locationmanager.lbsservice.VersionParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers' error paths, which the replacement backend never takes: broken replies and entries missing a field. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    @Test
    public void brokenRepliesAndIncompleteEntriesAreDropped() {
        // Unparseable text makes parseVersion return null rather than throw.
        assertNull(new VersionParser("{broken").parseVersion());

        LoginDataParser login = new LoginDataParser("not json");
        login.parse();
        // A login reply that fails to parse leaves a chosen device with trackerId -1.
        assertEquals(-1, login.getChoiceDevice().trackerId);

        FenceInfoParser fences = new FenceInfoParser("[{\"trackerID\":1},{\"trackerID\":1,\"sn\":2,\"name\":\"School\"}]");
        fences.parseFences();
        // The count follows the array's two entries, but only the entry that has sn and name
        // becomes a fence.
        assertEquals(2, fences.getCount());
        assertEquals(1, fences.getFences().size());

        RoutePageParser route = new RoutePageParser(0, "{\"count\":2,\"totalCount\":2,\"locations\":[{\"latitude\":1},{\"latitude\":1,\"longitude\":2}]}");
        route.parse();
        // The entry without a longitude is left out, so one location of two remains.
        assertEquals(1, route.getLocations().size());

        // An empty reply parses into an empty list of locations.
        LbsLocationParser last = new LbsLocationParser(0, "", 3);
        last.parse();
        assertTrue(last.getLocations().isEmpty());
    }
}
