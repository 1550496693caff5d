/*
 * Formats a salon Payment as a receipt or invoice and sends it to one of three outputs picked by
 * the constructor: an Epson ePOS2 Printer command buffer, a PrinterDevice, or an in-memory
 * StringBuffer. Every write goes through addText, addLabelValue and addSeparator, which branch on
 * printerMode and usesDevice, so those two flags and the line width set in the constructor are the
 * state all methods share. buildReceipt walks the header preferences, the service, goods and
 * voucher lines, the totals and tax, the payment details and optional invoice details, then adds a
 * print date and paper cut for hardware outputs. Only the buffer output yields a string;
 * sendByEmail uses it as an email body, and createDemoInvoice builds a sample Payment for the same
 * path.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.PaymentMethod;
import au.com.alrirex.db.entity.SalesItem;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.PaymentMethodMgr;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import hardware.PrinterDevice;

import printing.Alignment;
import printing.CharsetCode;
import printing.Country;
import printing.CutMode;
import printing.FontHeight;
import printing.FontSize;
import printing.FontType;
import printing.Language;

public class ReceiptBuilder {

	/**
	 * Tag passed to DebugLog for every message logged by this builder.
	 */
	private static final String clazz = "ReceiptUtil";
	/**
	 * Characters per printed line, used by addLabelValue to pad label and value apart in printer
	 * and device modes; each constructor sets it to match the separator width used by addSeparator
	 * for that mode.
	 */
	private int lineWidthInChar;
	private Printer printer;
	/**
	 * printerMode and usesDevice are never both true; when both are false, text goes to output,
	 * which only the no-argument constructor creates.
	 */
	private boolean printerMode;
	private StringBuffer output;
	private PrinterDevice device;
	private boolean usesDevice = false;
	
	/**
	 * Plain receipt, not an invoice and not a refund; it returns text only on a builder made with
	 * the no-argument constructor, and null for the printer and device builders.
	 */
	public String toPlainText(Context context, Payment payment) {
		return toText(context, payment, false, false);
	}
	
	/**
	 * Always builds without HTML markup, so line breaks are "\n" and items are separated by rules
	 * of '-' and '='.
	 */
	public String toText(Context context, Payment payment, boolean isInvoice, boolean refund) {
		return buildReceipt(context, payment, isInvoice, refund, false);
	}

	/**
	 * Builds an unsaved sample Payment from string resources: one booking with three menus (ids 1
	 * to 3) when demo mode is off, two goods of one unit each, and an empty voucher list. The fee
	 * strings are parsed with Double.valueOf, so those resources must hold numbers. The payment
	 * method is the first active one, so at least one active method must exist, and its id
	 * replaces the "10" type code set just before. The amount received equals the sale total.
	 */
	public static Payment createDemoInvoice(Context context) {
		Payment payment = new Payment();
		// service
		List<Booking> serviceSale = new ArrayList<Booking>();
		if (!FeatureFlags.isDemoMode()) {
			Booking service = new Booking();
			WeeklySchedule stylist = new WeeklySchedule();
			stylist.setName(context.getString(R.string.demo_user_1));
			service.setStylist(stylist);
			service.setFee(Double.valueOf(context.getString(R.string.demo_menu_fee_1_1)));
			// Tax rates come from EntityCache defaults so the sample is taxed like a real sale at
			// the current settings.
			service.setTaxRate(EntityCache.getServiceDefaultTaxRate().getRate());
	
			ArrayList<BookingServiceMenu> menuList = new ArrayList<BookingServiceMenu>();
			BookingServiceMenu menu1 = new BookingServiceMenu();
			menu1.setServiceMenuName(context.getString(R.string.demo_menu_1));
			ServiceMenuMaster serviceMenuMaster1 = new ServiceMenuMaster();
			serviceMenuMaster1.setId(1);
			// Each menu master mirrors its menu's display name and gets a distinct id, giving
			// getServiceMenuSummary something to list for all three menus.
			serviceMenuMaster1.setMenu(menu1.getServiceMenuName());
			menu1.setServiceMenuMaster(serviceMenuMaster1);
			menuList.add(menu1);
	
			BookingServiceMenu menu2 = new BookingServiceMenu();
			menu2.setServiceMenuName(context.getString(R.string.demo_menu_2));
			ServiceMenuMaster serviceMenuMaster2 = new ServiceMenuMaster();
			serviceMenuMaster2.setId(2);
			serviceMenuMaster2.setMenu(menu2.getServiceMenuName());
			menu2.setServiceMenuMaster(serviceMenuMaster2);
			menuList.add(menu2);
	
			BookingServiceMenu menu3 = new BookingServiceMenu();
			menu3.setServiceMenuName(context.getString(R.string.demo_menu_3));
			ServiceMenuMaster serviceMenuMaster3 = new ServiceMenuMaster();
			serviceMenuMaster3.setId(3);
			serviceMenuMaster3.setMenu(menu3.getServiceMenuName());
			menu3.setServiceMenuMaster(serviceMenuMaster3);
			menuList.add(menu3);
	
			service.setServiceMenuList(menuList);
			serviceSale.add(service);
		}
		payment.setServiceSaleList(serviceSale);
		// goods
		ArrayList<SalesItem> goodsSale = new ArrayList<SalesItem>();
		SalesItem goods1 = new SalesItem();
		Goods item1 = new Goods();
		item1.setName(context.getString(R.string.demo_goods_name_1));
		goods1.setUnitCount(1);
		goods1.setSales(Double.valueOf(context.getString(R.string.demo_goods_fee_1)));
		goods1.setGoodsMaster(item1);
		goods1.setTaxRate(EntityCache.getGoodsDefaultTaxRate().getRate());
	
		SalesItem goods2 = new SalesItem();
		Goods item2 = new Goods();
		item2.setName(context.getString(R.string.demo_goods_name_2));
		goods2.setUnitCount(1);
		goods2.setSales(Double.valueOf(context.getString(R.string.demo_goods_fee_2)));
		goods2.setGoodsMaster(item2);
		goods2.setTaxRate(EntityCache.getGoodsDefaultTaxRate().getRate());
	
		goodsSale.add(goods1);
		goodsSale.add(goods2);
		payment.setGoodsSaleList(goodsSale);
		// others
		List<GiftVoucherSale> voucheList = new ArrayList<GiftVoucherSale>();
		payment.setVoucherSaleList(voucheList);
		// Overwritten below by the chosen payment method's id; buildReceipt parses this code as an
		// integer to look the method up again.
		payment.setPaymentTypeCode("10");
		payment.setPaymentNo(123);
		payment.setPaymentMethod(PaymentMethodMgr.findActive().get(0));
		payment.setPaymentTypeCode(payment.getPaymentMethod().getId().toString());
		// Receive is set after the goods and service lists are attached, since totalSaleAmount is
		// computed from them.
		payment.setReceive(payment.totalSaleAmount());
		payment.setInvoiceDueDate(new Date());
		payment.setCustomerName(context.getString(R.string.demo_user_1));
		return payment;
	}
	
	/**
	 * Single sink for text: appends to the Epson command buffer, writes to the device, or appends
	 * to output. A printer exception is only logged, so one failed write does not stop the rest of
	 * the receipt.
	 */
	private void addText(String str) {
		if(printerMode) {
			try {
				printer.addText(str);
			} catch (Epos2Exception e) {
				DebugLog.logDebug(clazz, e.getMessage());
			}
		} else if (usesDevice) {
			device.write(str);
		} else {
			output.append(str);
		}
	}
	
	/**
	 * Writes str repeated across the line between two newlines. Width is 30, or 40 on the printer
	 * when the paper width code is non-zero, 32 on the device, and 30 or 45 in the buffer
	 * depending on landscape; for example "=" on wide printer paper gives 40 '=' characters. On
	 * the printer the rule is centered and alignment is set back to left afterwards, so text after
	 * any rule is left-aligned.
	 */
	private void addSeparator(String str) throws Epos2Exception {
		int width = 30;
		if (printerMode) {
			if (AppPreferences.getReceiptPaperWidthCode() != 0) {
				width = 40;
			}
		} else if (usesDevice) {
			width = 32;
		} else {
			if (BaseApplication.isLandscape) {
				width = 45;
			}
		}
		addText("\n");
		StringBuffer sb = new StringBuffer();
		if (printerMode) {
			printer.addTextAlign(Printer.ALIGN_CENTER);
		}
		for(int i = 0; i < width; i++) {
			sb.append(str);
		}
		addText(sb.toString());
		addText("\n");
		if (printerMode) {
			printer.addTextAlign(Printer.ALIGN_LEFT);
		}
	}
	
	/**
	 * Printer mode: text styling is queued on the given Printer before any content, and the 30 or
	 * 40 column width follows the same paper width preference as addSeparator.
	 */
	public ReceiptBuilder(Printer printer) {
		this.printer = printer;
		this.printerMode = true;
		initPrinter();
		this.lineWidthInChar = (AppPreferences.getReceiptPaperWidthCode() == 0) ? 30 : 40;
	} 
	
	/**
	 * Device mode: resets and starts the device at normal size; language code 1 switches it to
	 * Japanese with Kanji and Shift_JIS so the labels print in that script. Lines are 32 columns.
	 */
	public ReceiptBuilder(PrinterDevice device) {
		this.printerMode = false;
		this.device = device;
		usesDevice = true;
		device.reset();
		device.begin();
		device.setTextSize(FontSize.X1, FontHeight.X1);
		if (AppPreferences.getReceiptPrinterLanguageCode() == 1) {
			device.setLanguage(Language.JAPANESE);
			device.enableKanji();
			device.setCharset(CharsetCode.SHIFT_JIS_CODE);
			device.setCountry(Country.JAPAN);
		}
		this.lineWidthInChar = 32;
	}
	
	/**
	 * Buffer mode for plain text or HTML output; width only matters for separators here, since
	 * addLabelValue does not pad in this mode.
	 */
	public ReceiptBuilder() {
		this.printerMode = false;
		this.usesDevice = false;
		this.output = new StringBuffer();
		this.lineWidthInChar = BaseApplication.isLandscape ? 45 : 30;
	}
	
	/**
	 * Queues font A, left alignment, the preferred language and plain style on the printer. step
	 * records which call was running so a failure is logged with its name; errors are not
	 * rethrown, so construction still completes.
	 */
	private void initPrinter() {
		String step = null;
		try {
			step = "addTextFont";
			printer.addTextFont(Printer.FONT_A);
			step = "addTextAlign";
			printer.addTextAlign(Printer.ALIGN_LEFT);
			step = "addTextLang";
			printer.addTextLang(AppPreferences.getReceiptPrinterLanguageCode());
			step = "addTextStyle";
			printer.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.FALSE, Printer.COLOR_1);

		} catch (Epos2Exception e) {
			DebugLog.logDebugFormat(clazz, "%s : %s", step, e.getMessage());
		}
	}

	/**
	 * add label and value
	 * add value aligned (expects lineWidthInChar is set at constructor)
	 */
	private void addLabelValue(String label, String value) {
		// Printer and device get label and value padded to lineWidthInChar; the buffer gets "label
		// : value" with no padding. No newline is added in any mode, so callers follow with
		// addLineBreak.
		if (printerMode) {
			try {
				printer.addText(StringUtil.formatPadded(label, value, lineWidthInChar));
			} catch (Epos2Exception e) {
				DebugLog.logDebug(clazz, e.getMessage());
			}
		} else if (usesDevice) {
			device.write(StringUtil.formatPadded(label, value, lineWidthInChar));
		} else {
			output.append(String.format("%s : %s", label, value));
		}
	}
	
	/**
	 * HTML output breaks with <br>, every other case with a newline.
	 */
	private void addLineBreak(boolean breakHtml) {
		if (breakHtml) {
			addText("<br>");
		} else {
			addText("\n");
		}
	}
	
	/**
	 * Full-width '=' rule, used at the start and end of the item list.
	 */
	void addDoubleRule() throws Epos2Exception {
		addSeparator("=");
	}
	
	/**
	 * Full-width '-' rule, used between items and between summary blocks.
	 */
	void addDashRule() throws Epos2Exception {
		addSeparator("-");
	}
	
	/**
	 * HTML table row spanning both columns with a 2px dashed top border; addThinDivider is the 1px
	 * form.
	 */
	private void addThickDivider() {
		addText("<tr><td style='border-top: 2px dashed #aaaaaa;' colspan=2></td></tr>");
	}
	
	private void addThinDivider() {
		addText("<tr><td style='border-top: 1px dashed #aaaaaa;' colspan=2></td></tr>");
	}
	
	/**
	 * Output is built in a fixed order: centered header, item lines, summary, then payment or
	 * invoice details, and for hardware a print date and cut. With html true, addLabelValue and
	 * addText still use the same backend, with markup wrapped around them. Returns the text only
	 * in buffer mode; printer and device modes return null after the commands are queued or
	 * written, and any Epos2Exception is logged and also yields null.
	 */
	public String buildReceipt(Context context, Payment payment, boolean isInvoice, boolean refund, boolean html) {
		try {
			if(printerMode) {
                // Header lines are centered; the device is switched back to left after the opening
                // rule, and the printer after the first separator.
                printer.addTextAlign(Printer.ALIGN_CENTER);
            } 
			if (usesDevice) {
				device.setAlignment(Alignment.CENTER);
			}
			if (html) {
				addText("<html><head></head><body>");
			}
			// salon name (the biggest)
			if (!StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName1())) {
                // The first salon name prints at double width and height, underlined and
                // emphasized, on the printer; the device only doubles its size.
                if(printerMode) {
                    printer.addTextSize(2, 2);
                    printer.addTextStyle(Printer.FALSE, Printer.TRUE, Printer.TRUE, Printer.COLOR_1);
                } else if (usesDevice) {
					device.setTextSize(FontSize.X2, FontHeight.X2);
				}
                if (html) {
                	addText("<center><h2>");
                }
				addText(AppPreferences.getReceiptSalonName1());
                if (html) {
                	addText("</h2></center>");
                } else {
                	addText("\n"); //wrap
                }
            }
			// salon name (medium)
			if(printerMode) {
                // Size is reset here even when the first name was empty, so the rest of the
                // receipt prints at normal size.
                printer.addTextSize(1,1);
            } else if (usesDevice) {
				device.setTextSize(FontSize.X1, FontHeight.X1);
			}
			if (!StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName2())) {
                if(printerMode) {
                    printer.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.TRUE, Printer.COLOR_1);
                    // Small paper feed in printer units to set the second name apart from the
                    // first.
                    printer.addFeedUnit(15);
                }
                if (html) {
                	addText("<center><h3>");
                }
				addText(AppPreferences.getReceiptSalonName2());
                if (html) {
                	addText("</h3></center>");
                } else {
                	addText("\n"); //wrap
                }
            }
			// reset text style
			if (printerMode) {
				printer.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.FALSE, Printer.COLOR_1);
			}

			// add tel num & other information
			if (!StringUtil.isNullOrEmpty(AppPreferences.getReceiptTelNo())) {
                if (printerMode) printer.addFeedUnit(5);
                if (html) {
                	addText("<center><h4>");
                }
				addText(AppPreferences.getReceiptTelNo());
                if (html) {
                	addText("</h4></center>");
                } else {
                	addText("\n"); //wrap
                }
            }
						
			if (!StringUtil.isNullOrEmpty(AppPreferences.getReceiptOtherInfo())) {
                if (html) {
                	addText("<center><h4>");
                }
				addText(AppPreferences.getReceiptOtherInfo());
                if (html) {
                	addText("</h4></center>");
                } else {
                	addText("\n"); // wrap
                }
			}   
			
			// add double line for start of receipt 
			if (html) {
				addText("<table style='width:100%; max-width: 500px;'>");
			} else {
				// Plain output opens the item list with a '=' rule; HTML opens a table whose rows
				// hold a left cell for names and a right cell for amounts.
				addDoubleRule();
			}
			if (usesDevice) {
				device.setAlignment(Alignment.LEFT);
			}

			// service
			if (payment.getServiceSaleList() != null) {
				for(int i = 0; i < payment.getServiceSaleList().size(); i++) {
					Booking service = payment.getServiceSaleList().get(i);
					// A dash rule goes between services only, not before the first.
					if (i != 0) {
						if (!html) {
							addDashRule();
						}
					}
					if (html) {
						addThinDivider();
						addText("<tr style='font-size:14px;'><td>");
					} else {
						addText("\n");
					}
					// Unassigned bookings show a fixed kennel label in place of a stylist name,
					// since there is no stylist to read a name from.
					if(!service.isStylistUnassigned()) {
						addLabelValue(context.getString(R.string.stylist), service.getStylist().getName());
						addLineBreak(html);
					} else {
						addText(context.getString(R.string.kennel_pet_hotel));
						addLineBreak(html);
					}
					if (!StringUtil.isNullOrEmpty(service.getServiceMenuSummary(true))) {
						addText(context.getString(R.string.service));
						addText(" : ");
						addText(service.getServiceMenuSummary(true));
						addLineBreak(html);
					}
					if (html) {
						addText("</td><td style='text-align:right'>");
					} 

					// In a refund, the refund price is added back to show the amount before
					// refund; for example fee 60 and refund price 20 show a fee of 80, followed by
					// a refund line of "▼ 20".
					Double fee = service.getFee();
					if (refund) {
						fee += service.getRefundPrice();
					}
					
					DebugLog.logDebugFormat(clazz, "#fee : %f %f %f", fee, service.getFee(), service.getRefundPrice());
					
					// When prices are not tax-inclusive, non-refund fees are passed through
					// TaxCalculator.calculateTax with the booking's own rate before printing.
					if (!AppPreferences.isTaxInclusiveFlg()) {
						if (!refund) {
							DebugLog.logDebug(clazz, "#should be skipped");
							fee = TaxCalculator.calculateTax(fee, service.getTaxRate());
						}
					}
					Double discount = service.getDiscount();
					// Regular price is shown as fee plus discount, then the discount as a
					// negative; fee 80 with discount 20 prints regular 100, discount -20, fee 80.
					// Refunds skip these lines.
					if(!refund && discount != null && discount > 0) {
						addLabelValue(context.getString(R.string.regular), StringUtil.formatAmount(fee + discount));
						addLineBreak(html);
						addLabelValue(context.getString(R.string.discount), StringUtil.formatAmount(discount * -1.0));
						addLineBreak(html);
					}
					addLabelValue(context.getString(R.string.fee), StringUtil.formatAmount(fee));
					addLineBreak(html);
					if (refund) {
						addLabelValue(context.getString(R.string.refund), String.format("▼ %s", StringUtil.formatAmount(service.getRefundPrice())));
						addLineBreak(html);
						addLineBreak(html);
					} 
					// Tips appear only when positive; in a refund the refund tip is added back
					// like the fee and then shown on its own refund line.
					if (service.getTip() != null && service.getTip() > 0) {
						Double tip = service.getTip();
						if (refund) {
							tip += service.getRefundTip();
						}
						addLabelValue(context.getString(R.string.tip), StringUtil.formatAmount(tip));
						addLineBreak(html);
						if (refund) {
							addLabelValue(context.getString(R.string.refund), String.format("▼ %s", StringUtil.formatAmount(service.getRefundTip())));
							addLineBreak(html);
						}
					}
					if (html) {
						addText("</td></tr>");
						// In HTML, a thin divider closes the last service row.
						if (i == payment.getServiceSaleList().size() - 1) {
							addThinDivider();
						}
					}
				}				
			}
			
			// goods
			if (payment.getGoodsSaleList() != null) {
				for (int i = 0; i < payment.getGoodsSaleList().size(); i++) {
					SalesItem goods = payment.getGoodsSaleList().get(i);
					// A dash rule precedes each goods item except the first, unless services were
					// printed, in which case the first item is also separated from them.
					if ((i != 0 || (payment.getServiceSaleList() != null && payment.getServiceSaleList().size() != 0))) {
						if (!html) {
							addDashRule();
						}
					}
					if (html) {
						addThinDivider();
						addText("<tr style='font-size:8px; color:red;'><td style='font-size:8px;'>");
					} else {
						addText("\n");
					}
					addLabelValue(context.getString(R.string.item), goods.getGoodsMaster().getName());
					addLineBreak(html);
					if (html) {
						addText("</td><td style='text-align:right'>");
					} 
					addLabelValue(context.getString(R.string.quantity), StringUtil.integerToString(goods.getUnitCount()));
					addLineBreak(html);
					Double sales = goods.getSales();
					if (refund) {
						sales += goods.getRefundPrice();
					}
					// Same tax and refund handling as service fees, applied with the goods item's
					// own tax rate.
					if (!AppPreferences.isTaxInclusiveFlg()) {
						if (!refund) {
							sales = TaxCalculator.calculateTax(sales, goods.getTaxRate());
						}
					} 
					Double discount = goods.getDiscount();
					if (discount != null && discount > 0 && !refund) {
						addLabelValue(context.getString(R.string.regular), StringUtil.formatAmount(sales + discount));
						addLineBreak(html);
						addLabelValue(context.getString(R.string.discount), StringUtil.formatAmount(discount * -1.0));
						addLineBreak(html);
					}
					addLabelValue(context.getString(R.string.sub_total), StringUtil.formatAmount(sales));
					addLineBreak(html);
					if (refund) {
						addLabelValue(context.getString(R.string.refund), String.format("▼ %s", StringUtil.formatAmount(goods.getRefundPrice())));
						addLineBreak(html);
					}
					if (html) {
						addText("</td></tr>");
						if (i == payment.getGoodsSaleList().size() - 1) {
							addThinDivider();
						}
					}
				}
			}
		
			// gift voucher
			if (payment.getVoucherSaleList() != null) {
				for (int i = 0; i < payment.getVoucherSaleList().size(); i++) {
					GiftVoucherSale voucher = payment.getVoucherSaleList().get(i);
					// In plain output, a dash rule precedes each voucher except the first, unless
					// services or goods were printed before it; HTML uses thin dividers instead.
					if (((i != 0 || (payment.getServiceSaleList() != null && payment.getServiceSaleList().size() != 0) || (payment.getGoodsSaleList() != null && payment.getGoodsSaleList().size() != 0)) & !html)) {
						addDashRule();
					}
					if (html) {
						addThinDivider();
						addText("<tr style='font-size:14px;'><td>");
					} else {
						addText("\n");
					}
					addLabelValue(context.getString(R.string.voucher_name) , voucher.getGiftVoucherMaster().getName());
					addLineBreak(html);
					if (html) {
						addText("</td><td style='text-align:right'>");
					} 
					// A voucher sale always counts as one unit, and its discount is shown even on
					// refunds since voucher lines have no refund branch.
					addLabelValue(context.getString(R.string.quantity), "1");
					addLineBreak(html);
					Double sales = voucher.getSales();
					Double discount = voucher.getDiscount();
					if(discount != null && discount > 0) {
						addLabelValue(context.getString(R.string.regular), StringUtil.formatAmount(sales + discount));
						addLineBreak(html);
						addLabelValue(context.getString(R.string.discount), StringUtil.formatAmount(discount * -1.0));
						addLineBreak(html);
					}
					addLabelValue(context.getString(R.string.sub_total), StringUtil.formatAmount(sales));
					addLineBreak(html);
					if (html) {
						addText("</td></tr>");
						if (i == payment.getVoucherSaleList().size() - 1) {
							addThinDivider();
						}
					}
				}
			}
			
			// Closes the item list: a thick divider in HTML, or a '=' rule plus a blank line in
			// plain output.
			if (html) {
				addThickDivider();
			} else {
				addDoubleRule(); // end of item list
				addText("\n");  
			}
			
			// summary
			Double discount = payment.sumItemAmounts();
			if (discount > 0 && !refund) {
				if (html) {
					addText("<tr style='font-size:14px;'><td></td><td style='text-align:right'>");
				}
				addLabelValue(context.getString(R.string.regular_price), StringUtil.formatAmount(payment.netTotal()));
				addLineBreak(html);
				addLabelValue(context.getString(R.string.discount), StringUtil.formatAmount(discount * -1.0));
				if (html) {
					addText("</td></tr>");
					addThinDivider();
				} else {
					addDashRule();
				}
			}
			if (refund) {
				if (html) {
					addText("<tr style='font-size:14px;'><td></td><td style='text-align:right'>");
				}
				// Paid is shown as totalSaleAmount plus totalSalesWithTax, and the refund line
				// shows totalSalesWithTax on its own.
				Double total = payment.totalSaleAmount() + payment.totalSalesWithTax();
				addLabelValue(context.getString(R.string.paid), StringUtil.formatAmount(total));
				addLineBreak(html);
				total = payment.totalSalesWithTax();
				addLabelValue(context.getString(R.string.refund), String.format("▼ %s", StringUtil.formatAmount(total)));
				if (html) {
					addText("</td></tr>");
					addThinDivider();
				} else {
					addDashRule();
				}
			}
			if (html) {
				addText("<tr style='font-size:14px;'><td></td><td style='text-align:right'>");
			}
			// total
			Double totalAmount = payment.totalSaleAmount() - payment.totalServiceRefund();
			Double tax = payment.totalTax();
			if (!AppPreferences.isTaxInclusiveFlg()) {
				totalAmount -= tax;
			}
			addLabelValue(context.getString(R.string.total), StringUtil.formatAmount(totalAmount));
			addLineBreak(html);
   
			//tax
			Map<Double, Double> taxByRate = payment.taxByRate();
			if (taxByRate.size() == 0) {  // 0%
				addLabelValue(context.getString(R.string.tax), StringUtil.formatAmount(0.0));
				addLineBreak(html);
			} else {
				if (taxByRate.size() == 1) { // single tax rate
					String label = context.getString(R.string.tax) + "(";
					// loop only once
					for (Map.Entry<Double, Double> e : taxByRate.entrySet()) {
						label += StringUtil.formatPercent(e.getKey());
						if (AppPreferences.isTaxInclusiveFlg()) {
							label += " " + context.getString(R.string.included);
						}
						label += ")";
						addLabelValue(label, StringUtil.formatAmount(e.getValue()));
						addLineBreak(html);
					}
				} else { // more than one tax rate
					addText(context.getString(R.string.tax));
					if (AppPreferences.isTaxInclusiveFlg()) {
						addText(" (" + context.getString(R.string.included) + ")");
					}
					addLineBreak(html);
					for (Map.Entry<Double, Double> e : taxByRate.entrySet()) {
						addLabelValue(StringUtil.formatPercent(e.getKey()), StringUtil.formatAmount(e.getValue()));
						addLineBreak(html);							
					}            
				} 
			}
				
			// tip
			if(payment.totalServiceRefund() > 0) {    
				addLineBreak(html);
				addLabelValue(context.getString(R.string.tip), StringUtil.formatAmount(payment.totalServiceRefund()));
			}
			if (html) {
				addText("</td></tr>");
				addThinDivider();
			} else {
				addDashRule();
			}

			// The payment block is printed for receipts only; invoices get the payment information
			// block further down.
			if (!isInvoice) {  // for normal customer receipt, not invoice
				if (printerMode) {
					// The payment amount is emphasized on the printer and the style is set back to
					// plain right after it.
					printer.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.TRUE, Printer.COLOR_1);
				}
				if (html) {
					addText("<tr style='font-size:14px;'><td></td><td style='text-align:right'>");
				}
				addLabelValue(context.getString(R.string.payment), StringUtil.formatAmount(payment.totalSaleAmount()));
				if (printerMode) {
					printer.addTextStyle(Printer.FALSE, Printer.FALSE, Printer.FALSE, Printer.COLOR_1);
				}
				addLineBreak(html);
				if (!refund) {
					if (payment.totalVoucherRedeem() > 0) {
						addLineBreak(html);
						addLabelValue(context.getString(R.string.voucher), StringUtil.formatAmount(payment.totalVoucherRedeem()));	
					}

					// payment method
					if (payment.getPaymentTypeCode() != null) {
						addLineBreak(html);
						PaymentMethod method = PaymentMethodMgr.findById(Integer.valueOf(payment.getPaymentTypeCode()));
						addLabelValue(method.getName(), StringUtil.formatAmount(payment.getReceive()));
					}
					
					if (payment.getPaymentTypeCode2() != null) {
						addLineBreak(html);
						PaymentMethod method = PaymentMethodMgr.findById(Integer.valueOf(payment.getPaymentTypeCode2()));
						addLabelValue(method.getName(), StringUtil.formatAmount(payment.getReceive2()));
					}
	
					if (html) {
						addText("</td></tr>");
						addThinDivider();
						addText("<tr style='font-size:14px;'><td></td><td style='text-align:right'>");
					} else {
						addDashRule();
					}
					// change
					addLabelValue(context.getString(R.string.change), StringUtil.formatAmount(payment.getReceive() + payment.getReceive2() - (payment.totalSaleAmount() - payment.totalVoucherRedeem())));		   
					addLineBreak(html);
				}
				addLineBreak(html); // wrap
				// payment no.
				if (payment.getPaymentNo() != null) {
					addLabelValue(context.getString(R.string.payment_number), StringUtil.integerToString(payment.getPaymentNo()));
					addLineBreak(html);
				}
			} 
			
			if (html) {
				// HTML markup is closed here; the invoice details below are written after it as
				// text with <br> breaks.
				addText("</td></tr></table></body></html>");
			}

			// add invoice payment info
			if (isInvoice) {
				addLineBreak(html);
				
				addText("- " + context.getString(R.string.payment_information));
				addLineBreak(html);
				addLineBreak(html);
	
				// Invoice lines use a plain "label : value" format with no padding in every mode,
				// unlike addLabelValue.
				addText(String.format("%s : %s", context.getString(R.string.invoice_id), payment.invoiceNumber()));
				addLineBreak(html);
				addText(String.format("%s : %s", context.getString(R.string.bill_to), payment.getCustomerName()));
				addLineBreak(html);
				addText(String.format("%s : %s", context.getString(R.string.due_date), StringUtil.formatDateNoTime(payment.getInvoiceDueDate())));
				addLineBreak(html);
				addLineBreak(html);
				if (!StringUtil.isNullOrEmpty(AppPreferences.getInvoicePaymentInfo())) {
					addText(AppPreferences.getInvoicePaymentInfo());
					addLineBreak(html);
				}
			}   

			// Buffer output ends here and returns its text; the print date and cut below only
			// apply to hardware.
			if (!printerMode && !usesDevice) {
				return output.toString();
			}
			// add print date
			addText("\n");
			if(printerMode) {
                printer.addTextFont(Printer.FONT_B);
                printer.addTextAlign(Printer.ALIGN_RIGHT);
            } else {
            	device.setFont(FontType.B);
            	device.setAlignment(Alignment.RIGHT);
            }
			addText(StringUtil.formatDateWithTime(new Date()));
			addText("\n");
               
			// cut paper
			if (usesDevice) {
				// The device is given line spacing and a partial cut; the printer feeds two lines
				// and then cuts so the last text clears the cutter.
				device.setLineSpacing(2);
				device.setCut(CutMode.PARTIAL);
			} else if (printerMode) {
				printer.addFeedLine(2);	
                printer.addCut(Printer.CUT_FEED); // cut after feed
            }
			
			return null;
		} catch (Epos2Exception e) {
			e.printStackTrace();
			DebugLog.logDebug("ReceiptUtil", e.getMessage());
		}
		return null;
	}
	
	/**
	 * Opens a chooser for a plain-text send intent addressed to one email. The subject is the
	 * receipt or invoice title, followed by " - " and the first salon name when one is set. The
	 * body comes from a new buffer-mode builder, so it is never HTML and never a refund.
	 */
	public static void sendByEmail(Context context, Payment payment, String email, boolean isInvoice) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		String title = context.getString((isInvoice ? R.string.invoice : R.string.receipt));
		if (StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName1())) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		} else {
			title += " - " + AppPreferences.getReceiptSalonName1();
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		intent.putExtra(Intent.EXTRA_TEXT, new ReceiptBuilder().toText(context, payment, isInvoice, false));
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.email) + " : "));
	}
}
