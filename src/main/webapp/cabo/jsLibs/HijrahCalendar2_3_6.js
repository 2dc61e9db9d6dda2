// The scripts of the Hijrah calendar (HijrahCalendarRenderer, HijrahCalendarDialogJSP): a month or
// year chosen in its lists or a view in the view list is shown, a day picked goes to the field of
// the window that opened the dialog (the "source" parameter of the dialog's address), in the
// short date form of its "loc" locale, and Cancel closes the dialog.

function _calParam(name)
{
  var m = new RegExp("[?&]" + name + "=([^&]*)").exec(window.location.search);
  return m ? decodeURIComponent(m[1].replace(/\+/g, " ")) : null;
}

// the list's URL, showing the month that starts at the chosen option's time
function _updateCal(list, url, isInline)
{
  window.location.href = url + "&scrolledValue=" + list.options[list.selectedIndex].value;
  return false;
}

function _changeView(list, url)
{
  window.location.href = url + "&view=" + list.options[list.selectedIndex].value;
  return false;
}

// the day starting at time, in the time zone gmtOffset minutes from UTC
function _selectDate(time, gmtOffset)
{
  var field = window.opener && window.opener.document.getElementById(_calParam("source"));
  if (field)
    field.value = new Date(time + gmtOffset * 60000).toLocaleDateString(_calParam("loc") || undefined,
                                                                        { timeZone: "UTC" });
  window.close();
  return false;
}

function _doCancel()
{
  window.close();
  return false;
}
