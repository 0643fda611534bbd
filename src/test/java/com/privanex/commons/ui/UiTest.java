/*
 * Checks the web UI helpers: paging read from request parameters and shown as a header and links,
 * message box and table HTML, JSON graph input, enum lists, Spring model messages with redirect
 * views, and error text built from exceptions.
 */
package com.privanex.commons.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.privanex.commons.enums.Rpriority;
import com.privanex.commons.persistance.domain.DomainObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.ui.ModelMap;

class UiTest {

	private final AppMessageUtil messages = AppMessageUtil.getInstance();

	@Test
	void dataTablePagingFromTheRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("page", "3");
		request.setParameter("pgsize", "10");
		DataTableUtil util = DataTableUtil.getInstance();
		assertEquals(3, util.getCurrentPageFromRequest(request));
		// Page 3 with 10 rows starts at (3 - 1) * 10 = 20; with no parameters the limit falls back
		// to start 0 and 20 rows.
		assertEquals("start: 20, pageSize: 10", util.getDataLimit(request).toString());
		assertEquals("start: 0, pageSize: 20", util.getDataLimit(new MockHttpServletRequest()).toString());

		DataTable table = util.initDataTable("t", 95, 10, 3, "/list", "f", Arrays.asList("a"));
		// 95 rows at 10 per page make 10 pages, and page 3 covers rows 21 to 30.
		assertEquals("Page 3 of 10. Displaying 21 to 30 of 95", table.getPageHeader());
		// Link 1 points at page 2, and the HTML calls dataTableNavigateTo with page 4, the one
		// after the current page, and the "f" passed to initDataTable.
		assertEquals("/list?page=2", table.getPaginationLinks().get(1).getLink());
		assertTrue(util.getPaginationLinksHtml(table).contains("dataTableNavigateTo('4','f')"));
	}

	@Test
	void htmlPiecesAndGraphInput() {
		String box = MessageBoxUtil.getInstance().getHtml(new MessageBox("T", "m", 0));
		assertTrue(box.contains("pageHeading\">T"));
		assertTrue(box.contains("<div class=\"errorMessage\">m"));
		String titleOnly = MessageBoxUtil.getInstance().getHtml(new MessageBox("T", null, 0));
		// With a null message the HTML must still balance; split with limit -1 keeps trailing
		// empty pieces, so equal counts mean as many "<div" openings as "</div>" closings.
		assertEquals(titleOnly.split("<div", -1).length, titleOnly.split("</div>", -1).length);

		String table = UiUtil.getInstance().getTableHtml(Arrays.asList(Arrays.asList("h"), Arrays.asList("c")));
		assertTrue(table.contains("<th>h</th>") && table.contains("<td>c</td>"));

		// Values in the first column come out quoted and values in the second come out as bare
		// numbers.
		assertEquals("[[\"a\",1],[\"b\",2]]", UiUtil.getInstance().convertListToGraphInput(
				Arrays.asList(Arrays.asList("a", "1"), Arrays.asList("b", "2"))));
		// LinkedHashMap keeps insertion order, so the expected a, b order holds.
		Map<String, Long> map = new LinkedHashMap<String, Long>();
		map.put("a", 1L);
		map.put("b", 2L);
		assertEquals("[[\"a\",1],[\"b\",2]]", UiUtil.getInstance().convertMapToGraphInput(map));
		assertEquals("{\"success\":true,\"message\":\"ok\"}", messages.getResponseJSON(true, "ok"));
	}

	@Test
	void enumBecomesOneDomainObjectPerConstant() {
		// Passing one constant gives every constant of the enum, each with its name as rcode.
		assertEquals(Arrays.asList("low", "medium", "high"), UiUtil.getInstance().enumToDomainObjectList(Rpriority.high)
				.stream().map(DomainObject::getRcode).collect(Collectors.toList()));
	}

	@Test
	void springMessagesGoUnderTheirKeys() {
		ModelMap map = new ModelMap();
		// The ModelMap overload stores the text under successMessage and redirects without it, and
		// the other overload puts the text into the redirect path.
		assertEquals("redirect:/message/success", messages.getSuccessMessageWithRedirect("ok", map));
		assertEquals("redirect:/message/success/ok", messages.getSuccessMessageWithRedirect("ok"));
		assertEquals("ok", map.get("successMessage"));

		map = new ModelMap();
		assertEquals("redirect:/message/failure", messages.getFailureMessageWithRedirect("x", map));
		assertEquals("x", map.get("errorMessage"));
		// A failure writes only errorMessage, so a fresh map holds no successMessage.
		assertFalse(map.containsKey("successMessage"));
	}

	@Test
	void failureMessageCarriesTheStackTraceAndItsKind() {
		ModelMap map = new ModelMap();
		// With no message type, the text gets the generic server-side prefix and then the stack
		// trace, which holds the exception class, its message and frames from com.privanex code.
		messages.setFailureMessage(map, new IllegalStateException("boom"));
		String error = (String) map.get("errorMessage");
		assertTrue(error.startsWith("A server side error has occured: "), error);
		assertTrue(error.contains("IllegalStateException: boom") && error.contains("at com.privanex"), error);

		// The map is reused, and each call replaces errorMessage with a prefix chosen by the
		// message type.
		messages.setFailureMessage(map, new IllegalStateException("v"), AppMessageUtil.MESSAGE_TYPE_VIEW_ERROR);
		assertTrue(((String) map.get("errorMessage")).startsWith("An error has occured while generating view: "));
		messages.setFailureMessage(map, new IllegalStateException("b"), AppMessageUtil.MESSAGE_TYPE_BLL_ERROR);
		assertTrue(((String) map.get("errorMessage")).startsWith("A server side business logic error"));
	}

	@Test
	void captchaAnswerIsReadAsTheCheckReadsIt() {
		// the check calls a fixed google.com address; only its reading of the answer runs here
		assertTrue(new Gson().fromJson("{\"success\":true}", CaptchaResponse.class).getSuccess());
		// The extra error-codes field does not stop Gson from reading success as false.
		assertFalse(new Gson().fromJson("{\"success\":false,\"error-codes\":[\"x\"]}", CaptchaResponse.class).getSuccess());
	}
}
