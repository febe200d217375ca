/*
 * Shows a price as a yuan sign followed by the formatted number. The integer digits and the
 * decimal digits can each get their own absolute text size. updatePriceText formats the price,
 * records where the integer digits and decimal digits sit in the text, and hands the text to the
 * parent. The parent then calls back onSpannableTextCreated, which applies the size spans at those
 * recorded positions. The single-argument constructor reads no attributes and leaves the formatter
 * unset.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.ixtemex.android.R;

import java.text.DecimalFormat;

/**
 * 用于商品价格的显示
 * 该widget的重点在于将小数点前面的整数部分以大字体显示，后面的小数部分尽量减小字体
 */
public class PriceText extends LabelText{

	//#################成员变量区start#################
	private float price = 0;
	//整数起始位置
	private int integerPlaceStart;
	//整数尾部+1位置
	private int integerPlaceEnd;
	
	//小数起始位置
	private int decimalPlaceStart;
	//小数尾部+1位置
	private int decimalPlaceEnd;
	
	//有效整数位数大小,pixel，-1表示不作处理
	private int integerPlaceSize;
	//有效小数位数大小,pixel，-1表示不作处理
	private int decimalPlaceSize;
	
	//dicimal format
	private DecimalFormat df;
	//设置最大格式化的小数位数为多少
	private int digits;
	//默认保留2位小数
	private final int default_digits = 2;
	
	//#################成员变量区end#################
	
	public PriceText(Context context) {
		super(context);
		digits = default_digits;
	}

	public PriceText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		digits = default_digits;
		//read config
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceText);
		// The price attribute is read with getInt, so a value given in XML loses any fraction.
		price = typedArray.getInt(R.styleable.PriceText_price, 0);
		integerPlaceSize = typedArray.getDimensionPixelSize(R.styleable.PriceText_integerPlaceSize, -1);
		decimalPlaceSize = typedArray.getDimensionPixelSize(R.styleable.PriceText_decimalPlaceSize, -1);
		// This builds the formatter before updatePriceText runs, so the initial text is already
		// rounded to the configured digits.
		setMaximumFractionDigits(typedArray.getInt(R.styleable.PriceText_maximumFractionDigits, default_digits));
		
		typedArray.recycle();
		
		updatePriceText();
				
	}
	
	public PriceText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * 设置最大小数位数为digits位，超出时舍入
	 * @param digits
	 */
	public void setMaximumFractionDigits(int digits){
		this.digits = digits;
		// The pattern is one zero, a point, then one zero per digit. For example, 2 gives "0.00",
		// which formats 3.5 as "3.50".
		String pattern = "0.";
		for (int i = 0; i < digits; i++) {
			pattern += "0";
		}
		df = new DecimalFormat(pattern);
	}
	
	public void setPrice(float price){
		this.price = price;
		updatePriceText();
	}
	
	private void updatePriceText(){
		
		String priceTxt = format(price);
		
		String contentText = "￥"+priceTxt;
		 
		// For "￥12.50" the point is at index 3. The integer span is [1,3) and covers "12", and the
		// decimal span is [4,6) and covers "50". The point itself lies in neither span.
		int decimalPointIndex = contentText.indexOf(".");
		
		if(!TextUtils.isEmpty(contentText) && decimalPointIndex != -1){
			integerPlaceStart = 1;//第一位留给货币符号
			integerPlaceEnd = decimalPointIndex;
			decimalPlaceStart = decimalPointIndex + 1;
			decimalPlaceEnd = contentText.length();
		}
		
		setContentText(contentText);
	}
	
	@Override
	protected void onSpannableTextCreated(SpannableString span) {
		//处理整数位数
		if(!TextUtils.isEmpty(span)){
			if(integerPlaceSize != -1){
				// A size of -1 leaves that part at the view's normal text size.
				span.setSpan(new AbsoluteSizeSpan(integerPlaceSize), integerPlaceStart, integerPlaceEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			//处理小数位数
			if(decimalPlaceSize != -1){
				span.setSpan(new AbsoluteSizeSpan(decimalPlaceSize), decimalPlaceStart, decimalPlaceEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			
		}
	}
	
	public float getPrice(){
			
		return price;
	}
	
	//########################private method start########################
	/**
	 * 动态格式化数字
	 * @param number
	 * @return
	 */
	private String format(float number){
		// Without a formatter, as after the single-argument constructor, the float's own string
		// form is used.
		return df != null ? df.format(number) :number + "";
	}
	//########################private method end########################
	
	

	
}
