/*
 * Chained choices of the schedule pages (NewScheduleRenderer): the report's layouts (addList,
 * each naming the list of its output formats) and the formats of each (addOption); initListGroup
 * fills the first choice and fills the next one anew whenever the first changes.
 */
var listGroups = {};
var lists = {};

function addListGroup(group, firstList)
{
  listGroups[group] = firstList;
}

function addList(list, label, value, subList, selected)
{
  (lists[list] = lists[list] || []).push({ label: label, value: value, subList: subList, selected: !!selected });
}

function addOption(list, label, value, selected)
{
  (lists[list] = lists[list] || []).push({ label: label, value: value, selected: !!selected });
}

function initListGroup(group)
{
  var selects = Array.prototype.slice.call(arguments, 1);
  var fill = function(level, list)
  {
    var select = selects[level];
    if (!select)
      return;
    var items = lists[list] || [];
    select.options.length = 0;
    for (var i = 0; i < items.length; i++)
      select.options[i] = new Option(items[i].label, items[i].value, items[i].selected, items[i].selected);
    select.onchange = function()
    {
      var item = items[select.selectedIndex];
      fill(level + 1, item ? item.subList : null);
    };
    select.onchange();
  };
  fill(0, listGroups[group]);
}
