/*
 * Callbacks a presenter uses to stop progress and show an invoice or its details.
 */
package app.invoice;

import base.BaseView2;
import com.alrelio.threesixty.data.models.mmx.Invoice;
import com.alrelio.threesixty.data.models.mmx.InvoiceDetails;

public interface InvoiceView extends BaseView2 {
    void hideProgress2();

    void showInvoice(Invoice invoice);

    void showInvoiceDetails(InvoiceDetails invoiceDetails);
}
