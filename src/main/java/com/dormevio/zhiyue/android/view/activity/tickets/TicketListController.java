package com.dormevio.zhiyue.android.view.activity.tickets;

public class TicketListController {
}
