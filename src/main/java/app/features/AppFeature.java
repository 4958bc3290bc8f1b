/*
 * Fixed catalogue of app features, each pairing a numeric code with a human-readable label. Codes
 * are mostly grouped by area: 1xx dashboard, 2xx requests, 3xx consumers, 4xx brand, 5xx
 * notifications, and larger numbers for later areas. Some later entries fall outside that order.
 * getCode exposes the number, while the label is set in the constructor but has no accessor in
 * this enum.
 */
package app.features;

public enum AppFeature {

    /**
     * The 1xx codes cover dashboard features; their labels are lowercase keys rather than
     * sentences like the rest.
     */
    DASHBOARD_REQUESTS(101, "dashboard_requests"),
    DASHBOARD_CONSUMERS(102, "dashbord_consumers"),

    /**
     * Request features use 2xx codes in declaration order from 201 up to 248, with 212 and 216 not
     * assigned.
     */
    REQUEST_LIST_VIEW(201, "View Request List"),
    REQUEST_RAISE(202, "Raise a request"),
    REQUEST_DETAILS(203, "View single request details"),
    REQUEST_TRACK(204, "View track and trace"),
    REQUEST_HISTORY(205, "View request history"),
    REQUEST_CONSUMER_DETAILS(206, "View consumer details on request details page"),
    REQUEST_ASSIGN(207, "Assign Service Center"),
    REQUEST_REASSIGN(208, "Reassign"),
    REQUEST_RESCHEDULE(209, "Reschedule"),
    REQUEST_CANCEL(210, "Cancel request"),
    REQUEST_GRAPHS(211, "HandlerNames graphs"),
    ADD_NORMAL_CHARGES(213, "Add Charges Except Insurance Amount"),
    CLAIM_REQUEST(214, "Claim HandlerNames"),
    CLAIM_APPROVAL(215, "Claim Approval"),
    REOPEN_SERVICE(217, "Reopen Service"),
    REQUEST_EXCEL_DOWNLOAD(218, "Download Request Excel"),
    FILTER_STATUS_REQUEST(219, "Filter requests as per status"),
    TRACK_EXTERNAL_REQUESTS(220, "Track External Requests"),
    CANCEL_REQUEST_ANYTIME(221, "Cancel request at any status"),
    SHOW_DEVICE_SHIPPED_BUTTON(222, "Show Device Shipped Button"),
    APPROVE_BER(223, "Approve BER"),
    VALIDATE_BER_DOCS(224, "Validate BER docs"),
    INITIATE_BER_PAYMENT(225, "Initiate BER payment"),
    COMPLETE_BER_PAYMENT(226, "Complete BER payment"),
    BER_CUSTOMER_ACTION(227, "BER Customer Action"),
    RAISE_CLAIM_REQUEST(228, "Raise Claim HandlerNames"),
    CONVERT_CLAIM_REQUEST(229, "Convert Claim HandlerNames"),
    DROPOFF_ACCESS(230, "Dropoff Acess"),
    RECIEVE_DEVICE_DROPOFF(231, "Show Receive Device Button For Dropoff"),
    VIEW_QUEUE_ADMIN(232, "Show View Queued HandlerNames Button For Dropoff - Admin"),
    VIEW_QUEUE_DROPOFF(233, "Show View Queued HandlerNames Button For Dropoff - DC"),
    VIEW_QUEUE_SH(234, "Show View Queued HandlerNames Button For Dropoff - SH"),
    RECYCLE_HUB_ACCESS(235, "Recycle Hub Access"),
    EDIT_GREEN_REWARDS(236, "Edit Green Rewards"),
    RECYCLE_ADMIN_VIEW_ONLY(237, "Recycle Requests View Only"),
    ACCEPT_RETURN_DEVICE(238, "Accept and Return Device"),
    REPAIR_DEVICE(239, "Repair device"),
    STORE_MANAGEMENT(240, "Store management"),
    REASSIGN_JOBS(241, "Reassign jobs"),
    RECEIVE_DEVICE_ACCESSORIES(242, "Receive Device and Accessories"),
    OVERRIDE_ESTIMATION_APPROVAL(243, "Override estimation approval"),
    COMMUNICATION_HISTORY(244, "Communication History"),
    EDIT_DEVICE_DETAILS(245, "Edit device details"),
    QC_DEVICE(246, "Device QC"),
    WORKSHOP_FLOW(247, "Workshop flow"),
    EXTERNAL_REF(248, "External Reference ID"),
    TRANSFER_REQUEST(275, "Transfer Request"),
    /**
     * Consumer features take 301 to 310; each later area opens a new hundred (401 brand, 501
     * notifications, 601 coupons, 701 users, 801 approvals, 901 diagnosis).
     */
    CONSUMER_LIST_VIEW(301, "View Consumer list"),
    CONSUMER_ADD(302, "Add new consumer"),
    CONSUMER_DETAILS(303, "Consumer Details"),
    CONSUMER_REGISTERED_PRODUCTS(304, "Consumer registered products"),
    CONSUMER_UNREGISTERED_PRODUCTS(305, "Consumer unregistered products"),
    CONSUMER_DELETED_PRODUCTS(306, "Consumer deleted products"),
    CONSUMER_REQUESTS(307, "Consumer Requests"),
    EDIT_CONSUMER_DETAILS(308, "Edit Consumer Details"),
    FIND_CONSUMER(309, "Find Consumer By Mobile"),
    CONSUMER_ADDRESS_DETAILS(310, "Consumer Address Details"),
    BRAND_DESCRIPTION(401, "Exclusive Brand Description"),
    BRAND_TAB(402, "Exclusive Brand Tab"),
    NOTIFICATION_FILTER(501, "Filter Notifications"),
    NOTIFICATION_SEND_PUSH(502, "Send Push Notifications"),
    NOTIFICATION_SEND_EMAIL(503, "Send Email Notifications"),
    NOTIFICATION_SEND_SMS(504, "Send SMS Notifications"),
    COUPON_CREATE(601, "Create Coupon"),
    COUPON_VIEW(602, "View Coupon"),
    USER_ROLE_DEFINITION(701, "New Role Definition"),
    USER_MANAGEMENT(702, "User Management"),
    APPROVE_BRAND_CONTENT(801, "Approve Exclusive Brand Content"),
    APPROVE_NOTIFICATION(802, "Approve Notifications"),
    DIAGNOSIS(901, "Diagnosis"),
    ADD_DIAGNOSIS_CUSTOMER(902, "Add Diagnosis Customer"),
    /**
     * Four-digit codes start here; the leading two digits act as the area, so 1101 and 1102 form
     * one group and 2202 another.
     */
    VIEW_SUPERVISOR(1101, "View Supervisor"),
    EDIT_SUPERVISOR(1102, "Edit Supervisor"),
    SEND_RETAILER_ANNOUNCEMENT(2202, "Send Retailer announcement"),
    APPROVE_PLAN(2502, "Approve Plan"),
    VIEW_PLAN_CONSUMER_LIST(2503, "View Plan Consumer List"),
    INITIATE_REFUND(2504, "Initiate Refund"),
    BUY_PLANS(2801, "Buy Plans"),
    RECEIVE_ONLINE_PAYMENT(2802, "Receive Online Payment"),
    RETAILER_ATTENDANCE_REPORT(3202, "Retailer Attendance Report"),
    RETAILER_SALES_REPORT(3203, "Retailer Sales Report"),
    COMPETITION_REPORT(3204, "Competition Reports"),
    DISPLAY_SHARE(3205, "Display Share Reports"),
    RETAILER_TL_ATTENDANCE(3206, "Retailer TL Attendance"),
    RETAILER_TL_DISPLAY_SHARE(3207, "Retailer TL Display Share"),
    CANCEL_PLAN(3301, "Cancel Protection Plans"),
    VIEW_LOGISTIC_REPORT(3401, "View Logistic Report"),
    CREATE_LOGISTIC_REQUEST(3402, "Create Logistic Report"),
    FILTER_LOGISTIC_REQUEST(3403, "Filter Logistic Report"),
    UPLOAD_SALES(5002, "Upload Excel"),
    /**
     * From here declaration order stops tracking the code: 278 follows 5002, so ordinal() and
     * getCode() give different orderings and neither can stand in for the other.
     */
    TOKEN_SYSTEM(278, "Token"),
    TRADE_IN(7001, "Trade In"),
    PAYMENT_ONLY(262, "Payment Only"),
    PENDING_ACTIONS_VIEW(888, "View Pending Actions"),
    DOA_APPROVAL(258, "Pending For Approval"),
    CHECK_INVENTORY(263, "Check Inventory"),
    RAISE_REQUEST_JP_JC_RETAILER(264, "Raise a Request"),

    PLAN_CANCELLATION(2507, "Plan cancellation"),
    /**
     * Six-digit codes appear only in this tail, and 200018 is declared before 200017, so position
     * in the enum carries no numeric meaning.
     */
    GSX_RESERVATIONS(200014, "GSX Reservations"),
    NON_HARDWARE_CLOSURE(200018, "Non Hardware Closure"),
    PROVISIONAL_ESTIMATE(200017, "Provisional Estimate"),
    ADD_DOCUMENT(280, "Add Document"),
    EXCEPTIONAL_PLAN_SALES(2809, "Exceptional Plan Sales"),
    ABB(7002, "Assured Buy Back"),
    GST_PLAN_SALES(2810, "Show GST option in Plan Sales"),
    GARMEVO(7003, "Garmevo"),
    HOME_PICKUP(7004, "Home Pickup"),
    RENEW_PLAN(2814, "Renew A Plan"),
    PAY_JUST(8201, "PayJust"),
    MY_EARNING_BOX(2816, "My Earning"),
    CHECK_ELIGIBILITY_FIRST(2818, "Check Eligibility First"),
    UPDATE_CONTRACT(2819, "Update Contract"),
    PAY_LATER(2821, "Activate Plans And Make Payments In Bulk"),
    /**
     * The semicolon closes the constant list; any new constant goes before it.
     */
    ADVANCE_PAY(8101, "Advance Pay");

    /**
     * Both fields are final and set once per constant when the enum class initialises.
     */
    private final String label;
    private final int code;

    /**
     * Parameters come as code then label, the reverse of the field declarations above, so a new
     * constant must list the number first.
     */
    AppFeature(int code, String label) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the number from the constant's declaration, for example 202 for REQUEST_RAISE.
     */
    public int getCode() {
        return code;
    }
}
