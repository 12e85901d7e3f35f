/*
 * Converts a Word file into one HTML file under the app's external DCIM files directory, writing
 * each embedded picture as its own file linked by an img tag, and offers static helpers that read
 * text files with charset detection and extract plain Word text. read() picks the path by
 * extension: for .doc, getRange loads the document, its picture list and a table iterator;
 * makeFile then resets the HTML file, and readDOC or readDOCX streams markup into the shared
 * output stream. writeParagraphContent, writePicture and writeDOCXPicture write into that same
 * stream and advance presentPicture. The static docx_txt carries plain text from the last readDOCX
 * call to readWordFile.
 */
package com.mideno.print.views.fileprint;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.Contants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.hwpf.model.PicturesTable;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Table;
import org.apache.poi.hwpf.usermodel.TableCell;
import org.apache.poi.hwpf.usermodel.TableIterator;
import org.apache.poi.hwpf.usermodel.TableRow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WordReader {
	/**
	 * Absolute path of the HTML file set by makeFile; it stays at its previous value, null on a
	 * new instance, when external storage is not mounted.
	 */
	public String htmlPath;
	private String nameStr;
	public String returnPath = "";
	Activity context;
	/**
	 * Display width in pixels minus 10dp, computed once in the constructor.
	 */
	public int screenWidth ;

	/**
	 * 缓冲
	 */
	static final int BUFFER = 2048;

	/**
	 * nameStr is used both as the extension test in read and as the path opened by getRange and
	 * readDOCX.
	 */
	public WordReader(Activity cont, String name) {
		this.screenWidth = cont.getWindowManager().getDefaultDisplay()
				.getWidth() - DisplayUtil.dip2px(cont, 10);
		this.nameStr = name;
		this.context = cont;
	}

	/**
	 * Main range of the loaded .doc; null when getRange could not open the file.
	 */
	public Range range = null;
	public HWPFDocument hwpf = null;
	/**
	 * Yields the .doc's tables in order; readDOC takes the next one each time it meets a paragraph
	 * that is inside a table.
	 */
	public TableIterator tableIterator;
	public File myFile;
	/**
	 * Stream shared by all the write methods; it must be opened by readDOC or readDOCX before any
	 * of them run.
	 */
	public FileOutputStream output;

	/**
	 * Pictures of the .doc in document order; writeParagraphContent hands them out one by one
	 * through presentPicture.
	 */
	public List pictures;

	/**
	 * Index of the next picture to write and part of each picture file's name; it is never reset,
	 * so it keeps counting across calls on one instance.
	 */
	public int presentPicture = 0;

	/**
	 * Path of the picture file most recently made by makePictureFile.
	 */
	public String picturePath;

	public StringBuffer lsb = new StringBuffer();

	/**
	 * 读取文件
	 * @return 是否解析成功
	 */
	public boolean read() {

		// The test is case-insensitive; any name ending in neither extension returns true with
		// nothing written.
		if (nameStr.toLowerCase().endsWith(".doc")) {
			// For .doc, getRange must run before makeFile and readDOC so range, pictures and
			// tableIterator are ready.
			getRange();// 读取doc文档
			makeFile();// 创建html文件
			boolean result = readDOC();
			returnPath = "file:///" + htmlPath;
			return result;
		} else if (nameStr.toLowerCase().endsWith(".docx")) {
			makeFile();
			boolean result = readDOCX();
			returnPath = "file:///" + htmlPath;
			System.out.println("htmlPath" + htmlPath);
			return result;
		}
		return true;
	}

	/**
	 * 真正的解析word文档
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public boolean readDOC() {
		// Any exception in here, including one from a null range when loading failed, closes the
		// stream and returns false.
		try {
			myFile = new File(htmlPath);
			output = new FileOutputStream(myFile);
			String mtag = "<html><meta charset=\"utf-8\"> <style> p{word-break:break-all;} </style><body>";
			output.write(mtag.getBytes());

			output.write("<font size=\"35\">".getBytes());
			output.write("<font color=\"0\">".getBytes());

			Paragraph p;//段落
			Table tb;//表格
			/** 段落数 */
			int numParagraphs = range.numParagraphs();
			// i is also advanced inside the table branch, so one pass of this loop may consume a
			// whole table's paragraphs.
			for (int i = 0; i < numParagraphs; i++) {

				p = range.getParagraph(i);//获取某个段落
				/** 判断段落是否在表格中 */
				if (p.isInTable()) {
					// If the iterator has no table left, the in-table paragraph is skipped and
					// nothing is written for it.
					if (tableIterator.hasNext()) {
						tb = tableIterator.next();//获取表格
						/** 表格数据 */
						mtag = "<table style=\"border-collapse:collapse\" border=1 bordercolor=\"black\">";
						output.write(mtag.getBytes());
						int rows = tb.numRows();//如果存在表格  即表格的总行数
						//遍历row（行）
						for (int j = 0; j < rows; j++) {
							mtag = "<tr>";
							output.write(mtag.getBytes());

							TableRow tr = tb.getRow(j);//获取第j行
							int cells = tr.numCells();//获取第j行单元格的个数
							int paras = tr.numParagraphs();//第j行有多少个段落
							// Counts the paragraphs consumed by this row's cells; it starts at
							// zero for each row.
							int paras_pre_cell = 0;
							//遍历cell（列）
							for (int k = 0; k < cells; k++) {
								mtag = "<td>";
								output.write(mtag.getBytes());

								TableCell cell = tr.getCell(k);//拿到第k个单元格
								int cellParas = cell.numParagraphs();//第 k 个单元格的段落数
								// Cell paragraphs follow on from index i, so i advances once per
								// written paragraph and currParas marks where this cell ends.
								int currParas = i + cellParas;
								paras_pre_cell += cellParas;
								for (int t = i; t < currParas; t++) {
									p = range.getParagraph(t);
									//获取第t段落
									mtag = "<p>";
									output.write(mtag.getBytes());

							writeParagraphContent(p);

							mtag = "</p>";
									output.write(mtag.getBytes());
									i++;
								}

								mtag = "</td>";
								output.write(mtag.getBytes());
							}

							// 跳过这一行中不属于任何单元格的段落
							int currParas1 = i + paras;
							// Runs paras minus paras_pre_cell times; e.g. a row of 4 paragraphs
							// with 3 one-paragraph cells advances i once more, so across the row i
							// grows by exactly paras.
							for (int p2 = i + paras_pre_cell; p2 < currParas1; p2++) {
								i++;
							}

							mtag = "</tr>";
							output.write(mtag.getBytes());
						}

						mtag = "</table>";
						output.write(mtag.getBytes());
						// i already points past the table; the outer loop's i++ moves back onto it.
						i--;
					}
				} else {

					mtag = "<p>";
					output.write(mtag.getBytes());

					writeParagraphContent(p);

					mtag = "</p>";
					output.write(mtag.getBytes());
				}
			}
			mtag = "</body></html>";
			output.write(mtag.getBytes());

			output.close();
			return true;
		} catch (Exception e) {
			System.out.println("readAndWrite Exception:" + e.getMessage());
			e.printStackTrace();
			closeOutput();
			return false;
		}
	}

	/**
	 * Closes output if one was opened, logging rather than throwing a close failure.
	 */
	private void closeOutput() {
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * docx文件的纯文本内容
	 */
	public static String docx_txt = "";

	/**
	 * 解析docx文件并写入html文件
	 * 
	 * @return 是否解析成功
	 */
	public boolean readDOCX() {
		
		// Clears any picture list left from an earlier .doc read on this instance.
		if (null != pictures) {
			pictures.clear();
			picturePath = "";
		}
		
		// Reset so docx_txt holds only this file's text.
		docx_txt = "";
		ZipFile docxFile = null;
		
		// makeFile leaves htmlPath null when storage is unavailable, so there is no target to
		// write.
		if (htmlPath == null) {
			return false;
		}
		try {

			// 以utf-8编码显示
			myFile = new File(htmlPath);
			output = new FileOutputStream(myFile);
			// 1. 用ZipFile读取docx文件
			String mtag = "<!DOCTYPE><html><meta charset=\"utf-8\"><style> p{word-break:break-all;} </style><body>";
			output.write(mtag.getBytes());

			// Formatting is tracked as 0/1 flags: b, i and u set a flag that is written around the
			// next t element, while color, sz and jc write their opening tag at once; all of them
			// are closed and cleared after that t.
			int inTable = 0;
			int isRun = 0;
			int isCenter = 0;
			int isRight = 0;
			int isColor = 0;
			int isSize = 0;
			int isBold = 0;
			int isUnderline = 0;
			int isItalic = 0;
			output.write("<font size=\"35\">".getBytes());
			output.write("<font color=\"0\">".getBytes());

			docxFile = new ZipFile(new File(nameStr));
			// Only the main document part of the .docx zip is parsed; all markup comes from
			// walking its XML events.
			ZipEntry document = docxFile.getEntry("word/document.xml");
			InputStream documentStream = docxFile.getInputStream(document);

			XmlPullParser xmlParser = Xml.newPullParser();

			xmlParser.setInput(documentStream, "utf-8");
			int containImage = 1;
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				String tag = "";
				switch (evtType) {
				case XmlPullParser.END_TAG:
					tag = xmlParser.getName();
					// Names are matched without namespace prefix or case, so "tbl" here stands for
					// the w:tbl element.
					if (tag.equalsIgnoreCase("tbl")) {
						inTable = 0;
						mtag = "</table>";
						output.write(mtag.getBytes());
					}
					if (tag.equalsIgnoreCase("tr")) {
						mtag = "</tr>";
						output.write(mtag.getBytes());
					}
					if (tag.equalsIgnoreCase("tc")) {
						mtag = "</td>";
						output.write(mtag.getBytes());
					}

					// Paragraph tags are written only outside tables, so text in a cell goes
					// straight into its td.
					if (tag.equalsIgnoreCase("p") && inTable == 0) {
						mtag = "</p>";
						output.write(mtag.getBytes());
					}
					// 离开文字块
					if (tag.equalsIgnoreCase("r")) {
						isRun = 0;
					}

					break;
				// 开始节点
				case XmlPullParser.START_TAG:
					tag = xmlParser.getName();
					// 进入文字块
					if (tag.equalsIgnoreCase("r")) {
						isRun = 1;
					}
					if (tag.equalsIgnoreCase("u")) {
						isUnderline = 1;
					}
					if (tag.equalsIgnoreCase("jc")) {
						// Reads the first attribute whatever its name; values other than center or
						// right write nothing.
						String attr = xmlParser.getAttributeValue(0);
						if (attr.equals("center")) {
							mtag = "<center>";
							output.write(mtag.getBytes());
							isCenter = 1;
						}
						if (attr.equals("right")) {
							mtag = "<div align=\"right\">";
							output.write(mtag.getBytes());
							isRight = 1;
						}
					}
					if (tag.equalsIgnoreCase("color")) {
						mtag = "<span style=\"color:0;\">";
						output.write(mtag.getBytes());
						isColor = 1;
					}

					// 只处理文字块中的字号
					if (tag.equalsIgnoreCase("sz")) {
						// A size element outside a run, such as a paragraph's default run
						// properties, is ignored.
						if (isRun == 1) {
							mtag = "<font size=35>";
							output.write(mtag.getBytes());
							isSize = 1;
						}
					}
					// 如果遇到表格
					if (tag.equalsIgnoreCase("tbl")) {
						// inTable is a flag, not a depth, so the end of any table sets it back to
						// 0.
						inTable = 1;
						mtag = "<table style=\"border-collapse:collapse\" border=1 bordercolor=\"black\">";
						output.write(mtag.getBytes());
					}
					if (tag.equalsIgnoreCase("tr")) {
						mtag = "<tr>";
						output.write(mtag.getBytes());
					}
					if (tag.equalsIgnoreCase("tc")) {
						mtag = "<td>";
						output.write(mtag.getBytes());
					}

					// Pictures are matched to media files by order: the Nth pic element looks up
					// imageN with the extensions tried jpeg, png, gif, wmf in turn.
					if (tag.equalsIgnoreCase("pic")) {
						// gif支持
						ZipEntry pic = null;
						String media = "word/media/image" + containImage
								+ ".jpeg";
						String media2 = "word/media/image" + containImage
								+ ".png";
						String media3 = "word/media/image" + containImage
								+ ".gif";
						String media6 = "word/media/image" + containImage
								+ ".wmf";
						pic = docxFile.getEntry(media);
						if (pic == null) {
							pic = docxFile.getEntry(media2);
						}
						if (pic == null) {
							pic = docxFile.getEntry(media3);
						}
						if (pic == null) {
							pic = docxFile.getEntry(media6);
						}
						if (pic != null) {
							InputStream is1 = docxFile.getInputStream(pic);
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							byte[] data = new byte[1000];
							int count = -1;

							while ((count = is1.read(data)) != -1) {// 写入baos
								baos.write(data, 0, count);
							}

							is1.close();
							baos.close();

							byte[] byteArray = baos.toByteArray();
							Log.i("byteArray", byteArray + "");
							if (is1 != null)
								is1.close();

							baos.close();

							writeDOCXPicture(byteArray);

						}
						// The counter moves on even when no media file matched, so the next pic
						// looks up the next number.
						containImage = containImage + 1;
					}

					// 如果遇到了粗体
					if (tag.equalsIgnoreCase("b")) {
						isBold = 1;
					}

					if (tag.equalsIgnoreCase("p") && inTable == 0) {
						mtag = "<p>";
						output.write(mtag.getBytes());
					}

					// 如果遇到了斜体
					if (tag.equalsIgnoreCase("i")) {
						isItalic = 1;
					}

					// 如果遇到了文本的一段
					if (tag.equalsIgnoreCase("t")) {
						if (isBold == 1) {
							mtag = "<b>";
							output.write(mtag.getBytes());
						}
						if (isUnderline == 1) {
							mtag = "<u>";
							output.write(mtag.getBytes());
						}
						if (isItalic == 1) {
							mtag = "<i>";
							output.write(mtag.getBytes());
						}

						// 取下一个值，就是xml三个节点中间的值
						String text = xmlParser.nextText();
						// Each text element adds one line to docx_txt, which readWordFile later
						// returns for .docx names.
						docx_txt += text + "\n";
						// Text is HTML-escaped; the formatting tags around it are written raw.
						mtag = TextUtils.htmlEncode(text);
						output.write(mtag.getBytes());
						if (isItalic == 1) {
							mtag = "</i>";
							output.write(mtag.getBytes());
							isItalic = 0;
						}
						if (isUnderline == 1) {
							mtag = "</u>";
							output.write(mtag.getBytes());
							isUnderline = 0;
						}
						if (isBold == 1) {
							mtag = "</b>";
							output.write(mtag.getBytes());
							isBold = 0;
						}
						if (isSize == 1) {
							mtag = "</font>";
							output.write(mtag.getBytes());
							isSize = 0;
						}
						if (isColor == 1) {
							mtag = "</span>";
							output.write(mtag.getBytes());
							isColor = 0;
						}
						if (isCenter == 1) {
							mtag = "</center>";
							output.write(mtag.getBytes());
							isCenter = 0;
						}
						if (isRight == 1) {
							mtag = "</div>";
							output.write(mtag.getBytes());
							isRight = 0;
						}
					}
					break;
				default:
					break;
				}
				// 如果xml没有结束，则导航到下一个节点
				evtType = xmlParser.next();
			}


			mtag = "</body></html>";
			output.write(mtag.getBytes());
			// The finally block still closes output and the zip before the result is returned.
			return true;

		} catch (ZipException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeOutput();
			if (docxFile != null) {
				try {
					docxFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 创建html文件
	 * 
	 */
	public void makeFile() {
		// Only when external storage is mounted; otherwise htmlPath is left unchanged.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			try {
				String sd_path = context
						.getExternalFilesDir(Environment.DIRECTORY_DCIM)
						.getAbsoluteFile().getAbsolutePath();
				// Target is <DCIM files dir>/<BASE_WORD_FILE>/file.html; it is deleted and
				// recreated each call, so every conversion overwrites the last.
				String path = sd_path + File.separator
						+ Contants.BASE_WORD_FILE;
				File parent = new File(path);
				if (!parent.exists()) {
					parent.mkdirs();
				}
				File htmlFile = new File(path + File.separator + "file.html");
				if (!htmlFile.exists()) {
					htmlFile.createNewFile();
				} else {
					htmlFile.delete();
					htmlFile.createNewFile();
				}
				htmlPath = htmlFile.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建文件_图片
	 * 
	 */
	public void makePictureFile() {
		// Picture files go in the same directory as the HTML file.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			try {
				String sd_path = context
						.getExternalFilesDir(Environment.DIRECTORY_DCIM)
						.getAbsoluteFile().getAbsolutePath();
				String path = sd_path + File.separator
						+ Contants.BASE_WORD_FILE;
				File parent = new File(path);
				if (!parent.exists()) {
					parent.mkdir();
				}
				// Name is presentPicture followed by the current millis plus .jpg whatever the
				// bytes hold; e.g. index 2 with millis 5000 gives "25000.jpg".
				File picture = new File(path + File.separator
						+ presentPicture + System.currentTimeMillis() + ".jpg");
				if (!picture.exists()) {
					picture.createNewFile();
				}
				// Set only on success; on failure picturePath keeps its previous value and the
				// caller writes to that path.
				picturePath = picture.getAbsolutePath();
			} catch (Exception e) {
				System.out.println("PictureFile Catch Exception");
			}
		}
	}

	/**
	 * 写入图片数据
	 */
	public void writePicture() {
		String mtag;

		// Callers must check presentPicture against pictures.size() first.
		byte[] content = ((Picture) pictures.get(presentPicture)).getContent();

		makePictureFile();

		presentPicture = presentPicture + 1;
		File file = new File(picturePath);
		try {
			FileOutputStream pictureOutput = new FileOutputStream(file);
			pictureOutput.write(content);
			pictureOutput.close();

		} catch (Exception e) {
			System.out.println("outputPicture Exception");
		}

		Log.e("picturePath", picturePath);

		mtag = "<img src=\"" + picturePath + "\"";
		mtag += " style=\"max-width:100%;display:        ;margin:auto\">";
		
		try {
			output.write(mtag.getBytes());
		} catch (Exception e) {
			System.out.println("output Exception");
		}
	}

	/**
	 * 在doc加载新的word真正需要执行的代码
	 */
	private void getRange() {

		// On a load failure range becomes null, while pictures and tableIterator keep whatever an
		// earlier call left.
		hwpf = null;
		try {
			FileInputStream in = new FileInputStream(nameStr);
			POIFSFileSystem pfs = new POIFSFileSystem(in);
			hwpf = new HWPFDocument(pfs);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (hwpf == null) {
			range = null;
			return;
		}
		range = hwpf.getRange();
		PicturesTable pTable = hwpf.getPicturesTable();

		pictures = pTable.getAllPictures();
		tableIterator = new TableIterator(range);

	}

	/**
	 * 写入docx图片数据
	 * @param byteArray
	 */
	public void writeDOCXPicture(byte[] byteArray) {

		// Writes the given bytes as the next picture file and appends its img tag to output, like
		// writePicture does for .doc pictures.
		BitmapFactory.decodeByteArray(byteArray, 0,
				byteArray.length);

		makePictureFile();

		presentPicture = presentPicture + 1;
		File file = new File(picturePath);
		try {
			FileOutputStream pictureOutput = new FileOutputStream(file);
			pictureOutput.write(byteArray);
			pictureOutput.close();

		} catch (Exception e) {
			System.out.println("outputPicture Exception");
		}
		String mtag = "<img src=\"" + picturePath + "\"";
		mtag += " style=\"max-width:100%;display:        ;margin:auto\">";
		try {
			output.write(mtag.getBytes());
		} catch (Exception e) {
			System.out.println("output Exception");
		}
	}

	/**
	 * 写入数据（word和图片数据）
	 * @param p
	 */
	public void writeParagraphContent(Paragraph p) {
		int runs = p.numCharacterRuns();
		String mtag = "";
		String str = "";
		for (int l = 0; l < runs; l++) {
			CharacterRun currRun = p.getCharacterRun(l);

			Log.e("run.getPicOffset()", currRun.getPicOffset() + "");

			// A run whose picture offset is 0 or at least 1000 is taken as a picture slot: its
			// text is dropped and the next unwritten picture, if any remain, is written in its
			// place.
			if (currRun.getPicOffset() == 0
					|| currRun.getPicOffset() >= 1000) {// run.text()是否为图片

				if (presentPicture < pictures.size()) {
					writePicture();
				}
				continue;

			}
			try {
				// Run text is HTML-escaped before writing; a write failure is logged and the loop
				// goes on to the next run.
				String ss = currRun.text();
				str +=ss;
				mtag = TextUtils.htmlEncode(ss);
				output.write(mtag.getBytes());
			} catch (Exception e) {
				System.out.println("Write File Exception");
			}
		}

		TextPaint paint = new TextPaint();
		float width = paint.measureText(str);
		Log.e("s",str + "," + width);
	}
	
	/**
	 * 读取txt文件，根据文件头判断编码并解码
	 * @param filePath
	 * @return 文件内容
	 */
	
	public static  String readTxtFile(String filePath) {
		// The codeString result is only logged; the charset actually used is chosen below.
		String encoding = "";
		String txtPath = "";
		File file = new File(filePath);
		try {
			encoding = codeString(filePath);
			Log.e("code", encoding);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			InputStream fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);
			// mark and reset rewind the stream so the chosen reader decodes from the first byte,
			// prefix included.
			bis.mark(4);
			byte[] first3bytes = new byte[3];
			// For a file shorter than three bytes the unfilled slots stay 0 and take part in the
			// comparisons.
			bis.read(first3bytes);
			// 文件编码格式
			bis.reset();
			Log.e("first3bytes[0]", first3bytes[0] + "");
			Log.e("first3bytes[1]", first3bytes[1] + "");
			Log.e("first3bytes[2]", first3bytes[2] + "");
			BufferedReader reader = null;
			// The charset is chosen by the first three bytes. Any prefix not listed falls back to
			// UTF-8 or GBK, by whether the file decodes as UTF-8.
			if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
					&& first3bytes[2] == (byte) 0xBF) {// utf-8
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));

			} else if (first3bytes[0] == (byte) 0xFF
					&& first3bytes[1] == (byte) 0xFE) {
				reader = new BufferedReader(
						new InputStreamReader(bis, "unicode"));
			} else if (first3bytes[0] == (byte) 0xFE
					&& first3bytes[1] == (byte) 0xFF) {
				reader = new BufferedReader(new InputStreamReader(bis,
						"utf-16be"));
			} else if (first3bytes[0] == (byte) 0xFF
					&& first3bytes[1] == (byte) 0xFF) {
				reader = new BufferedReader(new InputStreamReader(bis,
						"utf-16le"));
			} else if (first3bytes[0] == (byte) 0xE5
					&& first3bytes[1] == (byte) 0xAD
					&& first3bytes[2] == (byte) 0xA6) {
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			} else if (first3bytes[0] == (byte) 0xE6
					&& first3bytes[1] == (byte) 0x9C
					&& first3bytes[2] == (byte) 0x89) {// utf-8
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			} else if(first3bytes[0] == (byte) '<'
					&& first3bytes[1] == (byte) '!'
					&& first3bytes[2] == (byte) 'D'){
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			}  else if(first3bytes[0] == (byte) 'a'
					&& first3bytes[1] == (byte) 'a'
					&& first3bytes[2] == (byte) 'a'){
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			}
			else if(first3bytes[0] == (byte) '!'
					&& first3bytes[1] == (byte) '@'
					&& first3bytes[2] == (byte) '@'){
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			}
			else if(first3bytes[0] == (byte) 0xE2
					&& first3bytes[1] == (byte) 0x91
					&& first3bytes[2] == (byte) 0xA2){
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			}
			else if(first3bytes[0] == (byte) 0xE3
					&& first3bytes[1] == (byte) 0x80
					&& first3bytes[2] == (byte) 0x86){
				reader = new BufferedReader(
						new InputStreamReader(bis, "GBK"));
			}
			else if(first3bytes[0] == (byte) 0x32
					&& first3bytes[1] == (byte) 0x34
					&& first3bytes[2] == (byte) 0xE5){
				reader = new BufferedReader(
						new InputStreamReader(bis, "utf-8"));
			}
			else {
				// Any other file is read as UTF-8 when all of it is valid UTF-8, else as GBK.
				byte[] all = new byte[(int) file.length()];
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				in.readFully(all);
				in.close();
				reader = new BufferedReader(
						new InputStreamReader(bis, Arrays.equals(new String(all, "utf-8").getBytes("utf-8"), all) ? "utf-8" : "GBK"));
			}

			// Every line, the last included, gets a trailing newline; on an IO error the text read
			// so far is returned.
			String str = reader.readLine();
			while (str != null) {
				txtPath = txtPath + str + "\n";
				str = reader.readLine();
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		return txtPath;

	}
	/**
	 * 获取文件编码格式
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static  String codeString(String fileName) throws Exception {
		BufferedInputStream bin = new BufferedInputStream(
				new FileInputStream(fileName));
		int p;
		try {
			// The first two bytes form one number, e.g. 0xFF then 0xFE gives 0xFF00 + 0xFE =
			// 0xFFFE, "Unicode". For an empty file both reads return -1, giving -257 and so GBK.
			p = (bin.read() << 8) + bin.read();
		} finally {
			bin.close();
		}
		String code = null;

		switch (p) {
		case 0xefbb:
			code = "UTF-8";
			break;
		case 0xfffe:
			code = "Unicode";
			break;
		case 0xfeff:
			code = "UTF-16BE";
			break;
		default:
			code = "GBK";
		}

		return code;
	}
	
	public static String readWordFile(String docNameStr,String txtPath){
		String contextList = "";
		InputStream fis = null;
		try {
			fis = new FileInputStream(new File(docNameStr));
			// .doc text is the paragraph texts joined with no separator; other extensions return
			// an empty string.
			if (docNameStr.toLowerCase().endsWith(".doc")) {
				HWPFDocument document = new HWPFDocument(fis);
				WordExtractor extractor = new WordExtractor(
						document);
				String[] fileData = extractor
						.getParagraphText();
				for (int i = 0; i < fileData.length; i++) {
					contextList += fileData[i];
				}
			}
			else if(docNameStr.toLowerCase().endsWith(".docx")){
				// The .docx file itself is not read here; this is whatever text the last readDOCX
				// call left, so it must run first for that file.
				contextList += WordReader.docx_txt;
			}
	    	Log.e("contextList",contextList);

		} catch (IOException e) {
			e.printStackTrace();
			Log.e("IOException", e.getMessage());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				
				e.printStackTrace();
				Log.e("IOException", e.getMessage());
			}
		}
		return contextList;
	}
	public static void DeletSDImg() {
		try {
			// This resolves against the external storage root, not the DCIM files directory used
			// by makeFile and makePictureFile; any failure is silently ignored.
			String sd_path = Environment.getExternalStorageDirectory().getAbsolutePath();

			String path = sd_path + File.separator + Contants.BASE_WORD_FILE;
			FileUtil.deleteFile(new File(path));
		} catch (Exception e) {

		}
	}

}
