/*
 * Paints a one-line chart: _addlinepoint and _addlinecolor only store values in a _linedata, and
 * _drawlinechart turns that list and a _graph scale into canvas drawing on the target panel. Each
 * draw first fills the whole panel with the back colour, so every call repaints from scratch. List
 * order alone sets a point's x, and y maps each value linearly between YStart and YEnd.
 */
package com.GalbeRex.MetalDetector;

import anywheresoftware.b4a.BA;

/**
 * Code module that draws a line chart on the background of a panel: main adds the points, the line
 * colour and the y scale, then calls _drawlinechart on every timer tick.
 */
public class charts {
public static String  _process_globals() throws Exception{
return "";
}
/**
 * _x is the label drawn under the point when _showtick is true.
 */
public static String  _addlinepoint(BA _ba,_linedata _ld,String _x,float _y,boolean _showtick) throws Exception{
_linepoint _p = null;
_p = new _linepoint();
_p.Initialize();
_p.X = _x;
_p.Y = _y;
_p.ShowTick = _showtick;
// Appends with no limit, so the caller decides how many points the chart shows. _ld must be
// Initialized first, or Points is null and this throws a NullPointerException.
_ld.Points.Add(_p);
return "";
}
/**
 * The chart has one line, so the colour replaces the previous one.
 */
public static String  _addlinecolor(BA _ba,_linedata _ld,int _color) throws Exception{
_ld.LineColor = _color;
return "";
}
/**
 * Fills the target with _backcolor, draws the axes and the y labels from YStart to YEnd every
 * YInterval, the x labels of the ticked points, the line through all points and the XAxis caption.
 */
public static String  _drawlinechart(BA _ba,_graph _g,_linedata _ld,int _backcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
float _textsize = 0f;
float _left = 0f;
float _right = 0f;
float _top = 0f;
float _bottom = 0f;
float _range = 0f;
float _stepx = 0f;
float _y = 0f;
float _x = 0f;
float _prevx = 0f;
float _prevy = 0f;
float _ly = 0f;
_linepoint _p = null;
int _i = 0;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize(_ld.Target.getObject());
_cvs.DrawColor(_backcolor);
// Margins: 30 dip on the left for the y labels, 8 on the right and top, and two text heights at
// the bottom for the x labels and caption. At density 1, a 200-pixel-high panel gives bottom 200 -
// 20 = 180.
_textsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
_left = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
_right = _ld.Target.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
_bottom = _ld.Target.getHeight()-_textsize*2;
_cvs.DrawLine(_left,_top,_left,_bottom,_g.AxisColor,1);
_cvs.DrawLine(_left,_bottom,_right,_bottom,_g.AxisColor,1);
// A flat scale (YEnd equal to YStart) is drawn as a scale of one unit.
_range = _g.YEnd-_g.YStart;
if (_range<=0) { 
_range = 1;
 };
// The YInterval > 0 test keeps a zero step from looping forever; the default interval of 0 draws
// no y labels at all.
for (_y = _g.YStart; _g.YInterval > 0 && _y <= _g.YEnd; _y = _y + _g.YInterval) {
// With YStart 0, YEnd 100, top 8 and bottom 180, the label 50 sits at 180 - 0.5 * 172 = 94.
_ly = _bottom-(_y-_g.YStart)/_range*(_bottom-_top);
_cvs.DrawLine(_left-_textsize/2,_ly,_left,_ly,_g.AxisColor,1);
_cvs.DrawText(_ba,BA.NumberToString(_y),_left-_textsize/2,_ly+_textsize/3,android.graphics.Typeface.DEFAULT,_textsize,_g.AxisColor,android.graphics.Paint.Align.RIGHT);
 }
// stepx stays 0 for a single point, which is drawn at the left axis; 36 points over a 300-pixel
// span give 300 / 35, about 8.57.
if (_ld.Points.getSize()>1) { 
_stepx = (_right-_left)/(_ld.Points.getSize()-1);
 };
for (_i = 0; _i < _ld.Points.getSize(); _i++) {
_p = (_linepoint)(_ld.Points.Get(_i));
_x = _left+_i*_stepx;
// Values are not clamped: one above YEnd lands above top, and one below YStart lands below the x
// axis.
_y = _bottom-(_p.Y-_g.YStart)/_range*(_bottom-_top);
if (_p.ShowTick) { 
_cvs.DrawLine(_x,_bottom,_x,_bottom+_textsize/2,_g.AxisColor,1);
_cvs.DrawText(_ba,_p.X,_x,_bottom+_textsize*1.4f,android.graphics.Typeface.DEFAULT,_textsize,_g.AxisColor,android.graphics.Paint.Align.CENTER);
 };
// The first point only seeds prevx and prevy; each later point is joined to the one before it.
if (_i>0) { 
_cvs.DrawLine(_prevx,_prevy,_x,_y,_ld.LineColor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
 };
_prevx = _x;
_prevy = _y;
 }
_cvs.DrawText(_ba,_g.XAxis,(_left+_right)/2,_ld.Target.getHeight()-_textsize/4,android.graphics.Typeface.DEFAULT,_textsize,_g.AxisColor,android.graphics.Paint.Align.CENTER);
return "";
}
/**
 * The data of one chart: the panel it is drawn on, its points and the colour of its line.
 */
public static class _linedata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper Target;
public anywheresoftware.b4a.objects.collections.List Points;
public int LineColor;
public void Initialize() {
IsInitialized = true;
Target = new anywheresoftware.b4a.objects.PanelWrapper();
Points = new anywheresoftware.b4a.objects.collections.List();
// 0 is a fully transparent colour, so the line stays invisible until _addlinecolor sets one.
LineColor = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * One point of a line: its value, and the label shown under it when ShowTick is true.
 */
public static class _linepoint{
public boolean IsInitialized;
public String X;
public float Y;
public boolean ShowTick;
public void Initialize() {
IsInitialized = true;
X = "";
Y = 0f;
ShowTick = false;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * The scale of a chart: the x caption, the y range and step, and the colour of the axes.
 */
public static class _graph{
public boolean IsInitialized;
public String XAxis;
public float YStart;
public float YEnd;
public float YInterval;
public int AxisColor;
public void Initialize() {
IsInitialized = true;
XAxis = "";
YStart = 0f;
YEnd = 0f;
YInterval = 0f;
AxisColor = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
