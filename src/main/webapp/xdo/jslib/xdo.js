/*
 * Script of the schedule pages (NewScheduleRenderer, EmbeddedScheduleRenderer and the send page):
 * loads the report's parameter area (parameter.jsp) into its div, and submits the schedule form
 * (form1) with what /servlet/scheduler reads: the output chosen under the parameters, the
 * destinations, the schedule and the parameters' values. The republish page (UIX2Renderer) loads
 * it too, for its control pane and its report frame.
 */

/* The control pane (its id) hidden, and the link that shows it again (the id of its div) shown. */
function HideControlPane(paneId, linkId)
{
  document.getElementById(paneId).style.display = 'none';
  document.getElementById(linkId).style.display = 'block';
  return false;
}

/* The control pane shown again, and the link that showed it hidden. */
function ShowControlPane(paneId, linkId)
{
  document.getElementById(paneId).style.display = 'block';
  document.getElementById(linkId).style.display = 'none';
  return false;
}

/*
 * The report frame (xdo-report-body), once a report has loaded into it (not the blank page), shown
 * at the whole width and at its document's height.
 */
function dyniframesize()
{
  var frame = document.getElementById('xdo-report-body');
  var doc = frame && frame.contentWindow ? frame.contentWindow.document : null;
  if (!doc || !doc.body || /\/blank\.html$|^about:blank$/.test(doc.location.href))
    return;
  frame.style.display = 'block';
  frame.style.width = '100%';
  frame.style.height = Math.max(doc.body.scrollHeight, doc.documentElement.scrollHeight) + 'px';
}

/* Loads the page at the address into the element of the id and runs its scripts. */
function loadDoc(url, id)
{
  var request = new XMLHttpRequest();
  request.open('GET', url, true);
  request.onload = function()
  {
    var element = document.getElementById(id);
    element.innerHTML = request.responseText;
    var scripts = element.getElementsByTagName('script');
    for (var i = 0; i < scripts.length; i++)
      (0, eval)(scripts[i].text);
  };
  request.send();
}

/* Loads the parameter area anew with the values of the form (a parameter that others depend on). */
function refreshParameters(url, formName, id)
{
  var data = new URLSearchParams(new FormData(document.forms[formName]));
  if (document.form1)
    data.set('report_url', document.form1.report_url.value);
  loadDoc(url + '?' + data.toString(), id);
}

/* Sets the form's field of the name to the value, in place of the fields of that name. */
function setField(form, name, value)
{
  var fields = form.querySelectorAll('[name="' + name + '"]');
  for (var i = 0; i < fields.length; i++)
    fields[i].disabled = true;
  var input = document.createElement('input');
  input.type = 'hidden';
  input.name = name;
  input.value = value;
  form.appendChild(input);
}

/* The parts of a date pattern: fields (runs of one letter) and text. */
function patternParts(pattern)
{
  var parts = [], expression = /'([^']*)'|([A-Za-z])\2*|[^A-Za-z']+/g, match;
  while ((match = expression.exec(pattern)) != null)
    parts.push(match[2] ? { field: match[0] } : { text: match[1] != null ? match[1] : match[0] });
  return parts;
}

/* The year (y), month (M) and day (d) of a date typed in the pattern, or null. */
function parseDate(value, pattern)
{
  var date = {}, at = 0, parts = patternParts(pattern);
  for (var i = 0; i < parts.length; i++)
  {
    if (!parts[i].field)
    {
      at += parts[i].text.length;
      continue;
    }
    var digits = /^\d+/.exec(value.substring(at));
    if (!digits)
      return null;
    at += digits[0].length;
    date[parts[i].field.charAt(0)] = parseInt(digits[0], 10);
  }
  if (date.y < 100)
    date.y += 2000;
  return date.y && date.M && date.d ? date : null;
}

/* The date with its hour (H) and minute (m) in the pattern. */
function formatDate(date, pattern)
{
  var values = { y: date.y, M: date.M, d: date.d, H: date.H, h: date.H % 12 || 12, k: date.H || 24,
                 K: date.H % 12, m: date.m, s: 0 };
  var parts = patternParts(pattern), text = '';
  for (var i = 0; i < parts.length; i++)
  {
    var field = parts[i].field, letter = field && field.charAt(0);
    if (!field)
      text += parts[i].text;
    else if (letter == 'M' && field.length > 2)
      text += SHORT_MONTHS[date.M - 1];
    else if (letter == 'a')
      text += AM_PM[date.H < 12 ? 0 : 1];
    else if (letter == 'y' && field.length == 2)
      text += ('0' + date.y % 100).slice(-2);
    else if (values[letter] != null)
      text += ('000' + values[letter]).slice(-Math.max(field.length, String(values[letter]).length));
    else
      text += field;
  }
  return text;
}

/* The date field name and the hour and minute choices of the prefix, as the scheduler reads them. */
function scheduleDate(form, prefix, name)
{
  var date = parseDate(form[prefix + name].value, DATE_FIELD_FORMAT);
  if (!date)
    return '';
  date.H = parseInt(form[prefix + 'hour'].value, 10);
  date.m = parseInt(form[prefix + 'min'].value, 10);
  return formatDate(date, SCHEDULE_DATE_FORMAT);
}

function submitNewSchedule()
{
  // the parameter area's fields, or on the send page the report's values it was opened with
  var form = document.form1, params = document.parameterForm, query = new URLSearchParams(location.search);
  var fields = params ? params.elements : Array.from(query.entries()).map(function(e) { return { name: e[0], value: e[1] }; });
  var values = {};
  for (var i = 0; i < fields.length; i++)
  {
    var field = fields[i];
    if (field.name.indexOf('_params') != 0 || field.disabled || (/checkbox|radio/.test(field.type) && !field.checked))
      continue;
    var chosen = field.tagName == 'SELECT'
      ? Array.prototype.filter.call(field.options, function(o) { return o.selected; }).map(function(o) { return o.value; })
      : [field.value];
    var name = field.name.substring(7);
    values[name] = (values[name] != null ? [values[name]] : [])
      .concat(chosen.map(function(v) { return v.replace(/\^\^/g, '\\^\\^'); })).join('^^');
  }
  var saveOutput = form.save_output;
  var output = {
    template: params && params._xt ? params._xt.value : query.get('_xt') || '',
    output_format: params && params._xf ? params._xf.value : query.get('_xf') || '',
    locale: form.job_locale ? form.job_locale.value : '',
    timezone: form.job_tz ? form.job_tz.value : '',
    calendar: form.job_cal ? form.job_cal.value : '',
    save_output: String(!!saveOutput && (saveOutput.type == 'checkbox' ? saveOutput.checked : saveOutput.value == 'on'))
  };
  output.output_name = ((output.template || form.ujobname.value) + ' ' + output.output_format.toUpperCase()).trim();

  var channels = { d_email: 'EMAIL', d_fax: 'FAX', d_printer: 'PRINT', d_ftp: 'FTP', d_webdav: 'WEBDAV' };
  var count = 0;
  for (; document.getElementById('d_method_area' + count); count++)
  {
    var shown = document.getElementById('d_method_area' + count).style.display != 'none';
    var methods = form.querySelectorAll('[name="d_method' + count + '"]');
    for (var k = 0; k < methods.length; k++)
    {
      methods[k].checked = methods[k].checked && shown;
      if (methods[k].checked)
        setField(form, 'xdo:d_' + channels[methods[k].value.replace(/\d+$/, '')] + '_output_div' + count + '_input',
                 output.output_name);
    }
  }
  setField(form, 'destinationCount', count);

  var type = form.sched_stype.value;
  if (type == 'sched_simple_immediate' || type == 'sched_simple_run_at')
  {
    setField(form, 'sched_stype', 'sched_single');
    if (type == 'sched_simple_immediate')
      setField(form, 'sched_single_run_at', 'now');
    else
    {
      setField(form, 'sched_single_run_at', 'sched_single_run_at_time');
      setField(form, 'sched_single_run_atstart_datetime', scheduleDate(form, type, 'date'));
    }
  }
  else
  {
    setField(form, type + 'start_datetime', scheduleDate(form, type, 'start_date'));
    setField(form, type + 'end_datetime', scheduleDate(form, type, 'end_date'));
    setField(form, type + 'increments', '1');
    if (type == 'sched_repeating_monthly')
    {
      setField(form, type + 'month_condition_on', 'day_of_the_month');
      setField(form, type + 'day_of_the_month', form.sched_repeating_monthlyday.value);
    }
  }
  setField(form, 'output_formats', JSON.stringify([output]));
  setField(form, 'report_params', JSON.stringify(values));
  form.submit();
}
