/*
 * Builds patrol daily-report spreadsheets with JExcelApi and passes files to the Android share
 * chooser. Both writer methods follow the same path: make sure the target directory exists,
 * replace any existing file of that name, create a one-sheet workbook, write a header row, then
 * write one row per list entry, and finally write and close the workbook. They return the written
 * File, or null if any step fails or throws. closeQuietly runs only on the exception path, so a
 * half-built workbook is released without masking the original error. shareFile works on its own
 * with whatever Uri it is given.
 */
package com.syrorix.patrol.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrorix.patrol.core.model.ExcelTasklnfo;

import java.io.File;
import java.util.ArrayList;

import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelUtil {

    public static void shareFile(Context context, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//传输图片或者文件 采用流的方式
        shareIntent.setType("*/*");//分享文件
        // Needed because context may be a non-Activity Context, such as an Application or Service,
        // and starting an activity from one requires a new task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this grant the receiving app could not open a content Uri owned by this app.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

    /**
     * Writes a six-column report (area, patrol point, owner, total, finished, status) for each
     * entry of list into path/excelName; returns null on any failure instead of throwing.
     */
    public static File writePointTaskExcel(ArrayList<ExcelTasklnfo> list, String path, String excelName) {
        File file = null;
        WritableWorkbook writeBook = null;
        try {
            File directory = new File(path);
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    return null;
                }
            }
            // An existing file is deleted and recreated, so each call starts from an empty file;
            // if either step reports failure the method gives up with null.
            file = new File(path, excelName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return null;
                }
            } else {
                if (!file.delete()) {
                    return null;
                }
                if (!file.createNewFile()) {
                    return null;
                }
            }
            // Every cell below is only buffered in memory; nothing reaches the file until write()
            // is called.
            writeBook = Workbook.createWorkbook(file);
            WritableSheet sheet = writeBook.createSheet("巡检日报", 0);
            CellView cv = new CellView();
            cv.setAutosize(true); //设置自动大小
            // The widths are in characters; wider columns hold names, narrower ones hold counts.
            sheet.setColumnView(0, 16);
            sheet.setColumnView(1, 16);
            sheet.setColumnView(2, 16);
            sheet.setColumnView(3, 12);
            sheet.setColumnView(4, 16);
            sheet.setColumnView(5, 12);

            // The header and content fonts are identical; the formats differ only in that headers
            // are also centred vertically.
            WritableFont writableFont = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat headerFormat = new WritableCellFormat(writableFont);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            headerFormat.setAlignment(Alignment.CENTRE);
            headerFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            sheet.addCell(new Label(0, 0, "区域", headerFormat));
            sheet.addCell(new Label(1, 0, "巡检点", headerFormat));
            sheet.addCell(new Label(2, 0, "负责人", headerFormat));
            sheet.addCell(new Label(3, 0, "任务总数", headerFormat));
            sheet.addCell(new Label(4, 0, "已完成任务数", headerFormat));
            sheet.addCell(new Label(5, 0, "是否完成", headerFormat));
            //==================================================表格内容=======================================
            WritableFont contentFont = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat contentFormat = new WritableCellFormat(contentFont);
            contentFormat.setAlignment(Alignment.CENTRE);
            contentFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            // Red text marks rows that are not finished, and blue marks rows with no tasks, so
            // status can be read at a glance.
            WritableFont errFont = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat errFormat = new WritableCellFormat(errFont);
            errFormat.setAlignment(Alignment.CENTRE);
            errFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont blueFont = new WritableFont(WritableFont.ARIAL, 14
                    , WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
            WritableCellFormat blueFormat = new WritableCellFormat(blueFont);
            blueFormat.setAlignment(Alignment.CENTRE);
            blueFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            // Row 0 holds the header, so entry i goes to row i + 1; an empty list yields a sheet
            // with only the header.
            for (int i = 0; i < list.size(); i++) {
                // A row counts as finished only when both counts are positive and equal; for
                // example 3 of 3 is finished, 2 of 3 is not, and 0 of 0 is not.
                boolean isFinished = list.get(i).getFinishCount() > 0 && list.get(i).getTotal() > 0 && list.get(i).getFinishCount() == list.get(i).getTotal();

                sheet.addCell(new Label(0, i + 1, list.get(i).getDeptName(), contentFormat));
                sheet.addCell(new Label(1, i + 1, list.get(i).getName(), contentFormat));
                sheet.addCell(new Label(2, i + 1, list.get(i).getUsers(), contentFormat));
                sheet.addCell(new Label(3, i + 1, String.valueOf(list.get(i).getTotal()), contentFormat));
                sheet.addCell(new Label(4, i + 1, String.valueOf(list.get(i).getFinishCount()), contentFormat));
                // Finished rows use the plain black format; anything else is shown in red.
                sheet.addCell(new Label(5, i + 1, isFinished ? "已完成" : "未完成", isFinished ? contentFormat : errFormat));
                // A zero total was already written as red "未完成" above; adding a cell at the same
                // position replaces it in JExcelApi, so such rows end up as blue "无任务".
                if(list.get(i).getTotal() == 0){
                    sheet.addCell(new Label(5, i + 1, "无任务", blueFormat));
                }
            }
            // write() must come before close(), otherwise the buffered cells are never saved to
            // the file.
            writeBook.write();
            writeBook.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(writeBook);
        }
        return null;
    }

    /**
     * Same flow as writePointTaskExcel but for a five-column per-person report (department,
     * person, total, finished, status) without the patrol point and owner columns.
     */
    public static File writeTaskExcel(ArrayList<ExcelTasklnfo> list, String path, String excelName) {
        File file = null;
        WritableWorkbook writeBook = null;
        try {
            File directory = new File(path);
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    return null;
                }
            }
            file = new File(path, excelName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return null;
                }
            } else {
                if (!file.delete()) {
                    return null;
                }
                if (!file.createNewFile()) {
                    return null;
                }
            }

            writeBook = Workbook.createWorkbook(file);
            // The sheet name matches the one used by writePointTaskExcel, so both reports look the
            // same apart from their columns.
            WritableSheet sheet = writeBook.createSheet("巡检日报", 0);
            CellView cv = new CellView();
            cv.setAutosize(true); //设置自动大小
            sheet.setColumnView(0, 16);
            sheet.setColumnView(1, 12);
            sheet.setColumnView(2, 12);
            sheet.setColumnView(3, 16);
            sheet.setColumnView(4, 12);
            WritableFont writableFont = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat headerFormat = new WritableCellFormat(writableFont);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            headerFormat.setAlignment(Alignment.CENTRE);
            headerFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            sheet.addCell(new Label(0, 0, "部门名称", headerFormat));
            sheet.addCell(new Label(1, 0, "人员姓名", headerFormat));
            sheet.addCell(new Label(2, 0, "任务总数", headerFormat));
            sheet.addCell(new Label(3, 0, "已完成任务数", headerFormat));
            sheet.addCell(new Label(4, 0, "是否完成", headerFormat));

            WritableFont contentFont = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat contentFormat = new WritableCellFormat(contentFont);
            contentFormat.setAlignment(Alignment.CENTRE);
            contentFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont errFont = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat errFormat = new WritableCellFormat(errFont);
            errFormat.setAlignment(Alignment.CENTRE);
            errFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont blueFont = new WritableFont(WritableFont.ARIAL, 14
                    , WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
            WritableCellFormat blueFormat = new WritableCellFormat(blueFont);
            blueFormat.setAlignment(Alignment.CENTRE);
            blueFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            // Same row layout rule as the point report: the header sits in row 0, so data starts
            // at row 1.
            for (int i = 0; i < list.size(); i++) {
                // For example, finishCount 5 with total 5 gives true; finishCount 0 with total 4
                // gives false and a red status cell.
                boolean isFinished = list.get(i).getFinishCount() > 0 && list.get(i).getTotal() > 0 && list.get(i).getFinishCount() == list.get(i).getTotal();

                sheet.addCell(new Label(0, i + 1, list.get(i).getDeptName(), contentFormat));
                sheet.addCell(new Label(1, i + 1, list.get(i).getName(), contentFormat));
                sheet.addCell(new Label(2, i + 1, String.valueOf(list.get(i).getTotal()), contentFormat));
                sheet.addCell(new Label(3, i + 1, String.valueOf(list.get(i).getFinishCount()), contentFormat));
                sheet.addCell(new Label(4, i + 1, isFinished ? "已完成" : "未完成", isFinished ? contentFormat : errFormat));
                // Replaces the status cell in column 4 for rows with no tasks, as in the point
                // report.
                if(list.get(i).getTotal() == 0){
                    sheet.addCell(new Label(4, i + 1, "无任务", blueFormat));
                }
            }
            // Closing here on success releases the workbook; the catch path uses closeQuietly
            // instead.
            writeBook.write();
            writeBook.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(writeBook);
        }
        return null;
    }

    /**
     * Closes a workbook that may be null or partly written, ignoring any error from close so the
     * caller's null return is not disturbed.
     */
    private static void closeQuietly(WritableWorkbook writeBook) {
        if (writeBook == null) {
            return;
        }
        // Exceptions from close are swallowed here on purpose, since the method runs only after an
        // earlier failure.
        try {
            writeBook.close();
        } catch (Exception ignored) {
        }
    }
}
