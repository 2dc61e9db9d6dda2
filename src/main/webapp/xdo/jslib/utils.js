/*
 * Script of the report viewer page (servlet/ui ReportRenderer and its kin):
 * loads the report document into the page's frame and re-runs it when a
 * parameter or the output format changes; and the data model's data page.
 */

var EventUtils = {
  addListener: function(obj, type, fn)
  {
    if (obj.addEventListener) obj.addEventListener(type, fn, false);
    else if (obj.attachEvent) obj.attachEvent('on' + type, fn);
  },
  stopAll: function(e)
  {
    e = e || window.event;
    if (!e) return;
    if (e.stopPropagation) e.stopPropagation(); else e.cancelBubble = true;
    if (e.preventDefault) e.preventDefault(); else e.returnValue = false;
  },
  getKeyCode: function(e)
  {
    e = e || window.event;
    return e.keyCode || e.which;
  }
};

var BrowserDetect = { IE: navigator.userAgent.indexOf('MSIE') >= 0 || navigator.userAgent.indexOf('Trident/') >= 0 };

function writeSessionCookie(name, value)
{
  document.cookie = name + '=' + encodeURIComponent(value) + '; path=/';
}

var SessionTimer = { check: function() {} };

/* Drop-down menu opened by a link (startLink); items run their function. */
function FloatMenu(opts)
{
  this.startLink = opts.startLink;
  this.items = [];
  this.box = null;
  this.setStartLink(this.startLink);
}

/* The renderers pass true as the eighth argument for an item built disabled. */
FloatMenu.prototype.addItem = function(id, sub, label, fn)
{
  this.items.push({ id: id, label: label, fn: fn, disabled: arguments[7] === true });
};

FloatMenu.prototype.setStartLink = function(linkId)
{
  var link = document.getElementById(linkId);
  var menu = this;
  /* a link whose own onclick draws the menu (the header's) gets no listener that would draw it again */
  if (link && !link.floatMenu && !link.onclick)
  {
    link.floatMenu = menu;
    EventUtils.addListener(link, 'click', function(e) { EventUtils.stopAll(e); menu.drawStartMenu(); });
  }
};

FloatMenu.prototype.drawStartMenu = function()
{
  if (this.box)
  {
    this.box.parentNode.removeChild(this.box);
    this.box = null;
    return;
  }
  var link = document.getElementById(this.startLink);
  var box = document.createElement('div');
  box.className = 'floatMenu';
  var menu = this;
  for (var i = 0; i < this.items.length; i++)
  {
    var item = this.items[i];
    var row = document.createElement('div');
    var a = document.createElement('a');
    a.href = '#';
    a.appendChild(document.createTextNode(item.label));
    if (item.disabled) a.className = 'disabled';
    a.onclick = item.disabled ? function() { return false; } :
      (function(fn) { return function(e) { menu.drawStartMenu(); return fn ? fn(e) : false; }; })(item.fn);
    row.appendChild(a);
    box.appendChild(row);
  }
  link.parentNode.insertBefore(box, link.nextSibling);
  this.box = box;
};

/* Output formats of the layouts, filled by setLayoutFormat calls. */
var layouts = { list: {}, selectedLayoutName: null };

function setLayoutFormat(layoutName, label, format, selected)
{
  var l = layouts.list[layoutName] || (layouts.list[layoutName] = { formats: [] });
  l.formats.push({ label: label, format: format });
  if (selected) l.selected = format;
}

/* Puts a format choice into the "View Report" link when formats are known. */
function createFormatMenus()
{
  var rform = document.forms['xdoRptForm'];
  var link = document.getElementById('xdo:viewFormatLink');
  var l = rform ? layouts.list[rform._xt.value] : null;
  if (!link || !l) return;
  var sel = document.createElement('select');
  sel.id = 'xdo:viewFormat';
  for (var i = 0; i < l.formats.length; i++)
  {
    sel.options[i] = new Option(l.formats[i].label, l.formats[i].format);
    if (l.formats[i].format == rform._xf.value) sel.selectedIndex = i;
  }
  sel.onchange = function() { rform._xf.value = this.value; applyParameterChange(); };
  link.parentNode.insertBefore(sel, link);
}

/* The Actions menu's Export item: the report in the selected format, in a window of its own. */
function setExportSubMenu()
{
  if (typeof floatMenu == 'undefined' || !floatMenu) return;
  var item = floatMenu.items[layouts.exportItemIndex - 1];
  if (item) item.fn = function()
  {
    var rform = document.forms['xdoRptForm'];
    var target = rform.target;
    rform._xpt.value = '1';
    rform.target = '_blank';
    rform.submit();
    rform._xpt.value = '';
    rform.target = target;
    return false;
  };
}

/* The schedule and send pages (/servlet/newschedule, /servlet/schedule) opened with the report's
   form: its report (report_url), layout, format and parameter values; send asks for the send page. */
function schedulerAddress(url, formName, send)
{
  var data = new URLSearchParams(new FormData(document.forms[formName]));
  data.set('report_url', data.get('_xdo'));
  if (send) data.set('_xsend', 'true');
  return url + (url.indexOf('?') < 0 ? '?' : '&') + data.toString();
}

/* The menu's Send and Schedule items: the page in a window of its own (the send page closes it). */
function callScheduler(url, formName, send)
{
  window.open(schedulerAddress(url, formName, send));
  return false;
}

/* The menu's Republish from History item: the report's history, whose outputs republish
   (embedded viewers, whose form names their mode, as _xmode=2 like the Job History item). */
function loadHistory()
{
  var rform = document.forms['xdoRptForm'];
  self.location.href = xdo.constants.CONTEXT_PATH + '/servlet/viewHistory?report_url=' +
    encodeURIComponent(rform._xdo.value) + (rform._xmode ? '&_xmode=2' : '');
  return false;
}

/* The menu's Schedule item: the new schedule page in place of the report. */
function createNewSchedule(url, formName)
{
  self.location.href = schedulerAddress(url, formName, false);
  return false;
}

/* Tabs, one per layout, each with its document frame inside frameContainerId. */
function FrameTabs(opts)
{
  this.opts = opts;
  this.tabs = [];
  this.uiObjs = [];
  this.selected = -1;
}

FrameTabs.prototype.addUIObj = function(id) { this.uiObjs.push(id); };

FrameTabs.prototype.addTab = function(name)
{
  var frame = document.createElement('iframe');
  frame.id = frame.name = this.opts.frameIdPrefix + this.tabs.length;
  frame.frameBorder = '0';
  frame.style.width = '100%';
  frame.style.height = '100%';
  frame.style.display = 'none';
  var onload = this.opts.frameOnLoadFunction;
  if (onload) EventUtils.addListener(frame, 'load', function() { onload(); });
  document.getElementById(this.opts.frameContainerId).appendChild(frame);
  this.tabs.push({ name: name, frame: frame });
};

/* A tab over the frame the page already holds for it (frameIdPrefix and the tab's index). */
FrameTabs.prototype.addStartTab = function(name, url)
{
  var frame = document.getElementById(this.opts.frameIdPrefix + this.tabs.length);
  if (!frame) return this.addTab(name);
  if (!frame.name) frame.name = frame.id;
  frame.style.width = '100%';
  frame.style.height = '100%';
  this.tabs.push({ name: name, frame: frame });
};

FrameTabs.prototype.selectTab = function(index)
{
  for (var i = 0; i < this.tabs.length; i++)
    this.tabs[i].frame.style.display = (i == index) ? 'block' : 'none';
  this.selected = index;
  if (this.opts.tabClickFunction) this.opts.tabClickFunction(this.tabs[index].name, index);
};

FrameTabs.prototype.getFrameName = function(index) { return this.tabs[index].frame.name; };

FrameTabs.prototype.drawTabs = function()
{
  var c = document.getElementById(this.opts.containerId);
  if (!c) return;
  for (var i = 0; i < this.tabs.length; i++)
  {
    var t = document.createElement('span');
    t.className = (i == this.selected) ? 'tab tabSelected' : 'tab';
    t.appendChild(document.createTextNode(this.tabs[i].name));
    t.onclick = (function(tabs, n) { return function() { tabs.selectTab(n); }; })(this, i);
    c.appendChild(t);
  }
  for (var j = 0; j < this.uiObjs.length; j++)
  {
    var o = this.uiObjs[j] == '|' ? document.createTextNode(' | ') : document.getElementById(this.uiObjs[j]);
    if (o) c.appendChild(o);
  }
};

/* A pane that fills the window below its top, leaving XPane.margin pixels under it. */
function XPane(id, opts)
{
  this.id = id;
  XPane.all.push(this);
}

XPane.all = [];
XPane.margin = 10;

XPane.setMargin = function(margin) { XPane.margin = margin; };

XPane.prototype.set = function()
{
  var el = document.getElementById(this.id);
  if (!el) return;
  var top = el.getBoundingClientRect().top + (window.pageYOffset || 0);
  var h = (window.innerHeight || document.documentElement.clientHeight) - top - XPane.margin;
  el.style.height = Math.max(h, 200) + 'px';
};

XPane.setAll = function()
{
  for (var i = 0; i < XPane.all.length; i++) XPane.all[i].set();
};

EventUtils.addListener(window, 'resize', function() { XPane.setAll(); });

/* Runs the report into the selected tab's frame: the form posted to the document servlet (/xdo),
   which answers with the document inline. */
function onClickLayoutTab(name, index)
{
  var rform = document.forms['xdoRptForm'];
  if (!rform || typeof docTabs == 'undefined') return false;
  if (name) rform._xt.value = name;
  showProcessMessage();
  var target = rform.target, action = rform.action;
  rform.action = xdo.constants.CONTEXT_PATH + '/xdo';
  rform.target = docTabs.getFrameName(index);
  rform.submit();
  rform.action = action;
  rform.target = target;
  return false;
}

/* The Refresh link; at the page's start (auto) the tab selection has already run the report. */
function run(auto)
{
  return auto ? false : applyParameterChange();
}

function applyParameterChange()
{
  if (typeof docTabs != 'undefined' && docTabs.selected >= 0)
    onClickLayoutTab(null, docTabs.selected);
  return false;
}

function showProcessMessage()
{
  var m = document.getElementById('xdo:processmsg');
  if (!m)
  {
    m = document.createElement('div');
    m.id = 'xdo:processmsg';
    m.className = 'processMessage';
    m.appendChild(document.createTextNode('Processing...'));
    var pane = document.getElementById('cpane');
    pane.parentNode.insertBefore(m, pane);
  }
  m.style.display = 'block';
}

function hideProcessMessage()
{
  var m = document.getElementById('xdo:processmsg');
  if (m) m.style.display = 'none';
}

/* Shows or hides the parameter region. */
function showParam()
{
  var p = document.getElementById('xdo:parameters');
  if (p) p.style.display = (p.style.display == 'none') ? '' : 'none';
  XPane.setAll();
  return false;
}

/* A message line shown for some milliseconds, in el or at the top of the page. */
function InfoBar(el, x, y, fixed)
{
  this.el = el;
}

InfoBar.prototype.show = function(html, cls, millis)
{
  var el = this.el;
  if (!el)
  {
    el = document.createElement('div');
    el.className = 'infoBar';
    document.body.insertBefore(el, document.body.firstChild);
  }
  el.innerHTML = html;
  el.style.display = 'block';
  if (millis) setTimeout(function() { el.style.display = 'none'; }, millis);
};

/* The Open dialog of the header menu: asks for a catalog path and hands it to closeFunction
   as (folder, path, name, description). */
function CatalogDialog(opts)
{
  this.opts = opts;
}

CatalogDialog.prototype.create = function() {};

CatalogDialog.prototype.draw = function()
{
  var path = window.prompt(this.opts.title || 'Open', '/');
  if (!path) return;
  var slash = path.lastIndexOf('/');
  var name = path.substring(slash + 1).replace(/\.[^.]*$/, '');
  if (this.opts.closeFunction) this.opts.closeFunction(path.substring(0, slash), path, name, '');
};

/* The object types the header search looks in: checkboxes named name in the form
   'xdo:' + id + '_form', written into the element id; selected holds values or '*'. */
function MultiChoiceList(id, name, choices, selected, contextPath)
{
  var span = document.getElementById(id);
  if (!span) return;
  var all = false;
  for (var s = 0; s < selected.length; s++) if (selected[s] == '*') all = true;
  var form = document.createElement('form');
  form.name = form.id = 'xdo:' + id + '_form';
  form.style.display = 'inline';
  for (var i = 0; i < choices.length; i++)
  {
    var box = document.createElement('input');
    box.type = 'checkbox';
    box.name = name;
    box.value = choices[i][1];
    box.checked = all;
    for (var j = 0; j < selected.length; j++) if (selected[j] == choices[i][1]) box.checked = true;
    var label = document.createElement('label');
    label.appendChild(box);
    label.appendChild(document.createTextNode(choices[i][0] + ' '));
    form.appendChild(label);
  }
  span.appendChild(form);
}

/* The data model's data page (servlet/ui/datamodel GetXMLPageRenderer): its form asks for the
   data (_xpt=1), shown in the page's frame (Run), downloaded (Export XML) or as the engine's log
   (View Engine Log); the republish page's form (no _getlog) asks for its report the same way. */
function postDataForm(formName, action, target, log)
{
  var f = document.forms[formName];
  var oldAction = f.action, oldTarget = f.target;
  f._xpt.value = '1';
  if (f._getlog)
    f._getlog.value = log ? '1' : '';
  f.action = action;
  f.target = target;
  f.submit();
  f.action = oldAction;
  f.target = oldTarget;
  f._xpt.value = '';
  if (f._getlog)
    f._getlog.value = '';
  return false;
}

/* View: the report in the format chosen, HTML in the page's HTML frame where it has one (shown
   once loaded, by dyniframesize), any other format in its document frame. */
function viewReport(contextPath)
{
  var f = document.forms['xdoRptForm'], html = document.getElementById('xdo-report-body');
  var inHtml = html && f._xf && f._xf.value == 'html';
  if (html)
  {
    html.style.display = 'none';
    document.getElementById('xdo-bin-body').style.display = inHtml ? 'none' : 'block';
  }
  return postDataForm('xdoRptForm', contextPath + '/servlet/xdo', inHtml ? 'xdo-report-body' : 'xdo-bin-body', false);
}

/* Export: the report of the address (its .xdo) in the format chosen, in a window of its own. */
function exportReport(formName, url)
{
  return postDataForm(formName, url, '_blank', false);
}

function exportXML(formName, url)
{
  return postDataForm(formName, url, '_self', false);
}

function exportDataEngineLog(formName, url)
{
  return postDataForm(formName, url, '_self', true);
}

/* The data model the page shows; the data model editor, when it holds the page, keeps its own. */
var Application = { file: null, sample: [] };

/* Save As Sample Data: the data of the page's form becomes the data model's sample data. */
var XDODataModel = {
  saveAsSampleDataOld: function(path, cb)
  {
    var f = document.forms['xdoRptForm'];
    var data = new URLSearchParams(new FormData(f));
    data.set('_xpt', '1');
    data.set('_getlog', '');
    var get = new XMLHttpRequest();
    get.open('POST', xdo.constants.CONTEXT_PATH + '/servlet/xdo');
    get.onload = function()
    {
      var put = new XMLHttpRequest();
      put.open('POST', xdo.constants.CONTEXT_PATH + '/servlet/res?cmd=saveassample&p=' +
               encodeURIComponent(path || f._xdo.value));
      put.setRequestHeader('Content-Type', 'text/xml');
      put.onload = function()
      {
        var ok = put.responseText.indexOf('<status>OK</status>') >= 0;
        new InfoBar().show(ok ? 'Saved as sample data.' : 'The sample data was not saved.', null, 5000);
        if (ok) try { cb(); } catch (e) {}
      };
      put.send(get.responseText);
    };
    get.send(data);
  }
};
